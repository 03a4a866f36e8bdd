/*
 * Sets up consent handling for an Activity. The constructor writes ConsentInformation results into
 * the shared Settings fields gdprEnabled and consentStatus, and it prepares formListener.
 * showConsentForm later builds a ConsentForm with that listener on the UI thread. consentForm is
 * filled only by showConsentForm and is read by formListener's load callback, so the form must be
 * built before that callback fires.
 */
package com.torlarel.chubbypengu;

import android.app.Activity;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {


    private Activity activity;
    private ConsentForm consentForm = null;
    private ConsentFormListener formListener;

    public ConsentManager(Activity mAct){
        activity = mAct;

        //check if EU
        Settings.gdprEnabled = ConsentInformation.a(activity).e();
        logMessage("userIsLocatedInEuropeUnion " + Settings.gdprEnabled, Toast.LENGTH_LONG);

        //send consent request if needed
        String[] publisherIds = {activity.getString(R.string.admob_publisher_is)};
        // The single-entry array takes the publisher id from the string resource
        // admob_publisher_is. Only the status callback below changes Settings.consentStatus. On
        // the error callback it keeps whatever value it had before.
        ConsentInformation.a(activity).a(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus status) {
                // User's consent status successfully updated.
                logMessage("consentStatus " + status, Toast.LENGTH_SHORT);
                Settings.consentStatus = status;
            }

            @Override
            public void a(String errorDescription) {
                // User's consent status failed to update.
                logMessage("consent status failed to update !!!" + errorDescription, Toast.LENGTH_LONG);
            }
        });

        //create consent form listener
        formListener = new ConsentFormListener() {

            @Override
            public void a() {
                // Consent form loaded successfully.
                if(!activity.isFinishing()){
                    // Skipped once the activity is finishing. consentForm.b() is called on the
                    // field that showConsentForm assigned. Any exception it throws, including one
                    // from a null field, is caught with no log.
                    try {
                        consentForm.b();

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void a(String errorDescription) {
                // Consent form error.
                logMessage("ERROR onConsentFormError..." + errorDescription, Toast.LENGTH_LONG);
            }

            @Override
            public void b() {
                // Consent form opened.

            }

            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Consent form closed.

            }
        };
    }

    public void showConsentForm(){

        try {
            // Activity.runOnUiThread runs the Runnable at once when already on the UI thread, so
            // exceptions from run() reach the catch below. From any other thread it is queued, and
            // that catch sees none of them.
            activity.runOnUiThread(new Runnable() {
                public void run() {

                    URL privacyUrl = null;
                    try {
                        privacyUrl = new URL("http://app-privacy.example/p/privacy.html");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        logMessage("ERROR geting privacy page url...", Toast.LENGTH_SHORT);
                    }
                    if(privacyUrl != null){

                        // Every call builds a new form that replaces consentForm. The field is set
                        // before consentForm.a() so that formListener can reach this form when its
                        // load callback fires.
                        consentForm = new ConsentForm.Builder(activity, privacyUrl)
                                .a(formListener)
                                .a()
                                .b()
                                .c();
                        consentForm.a();
                    }
                }
            });
        } catch (Exception e) {
            logMessage("Error! " + e.toString(), Toast.LENGTH_LONG);
        }

    }

    // debug message hook, does nothing in this build
    public void logMessage(CharSequence text, int dur){
    }


}
