/*
 * Runs the wallpaper's settings screen as a PreferenceActivity over one shared-preferences file
 * and keeps the GameSettings singleton in step with that file. onCreate wires the info and share
 * buttons, the four theme presets, consent handling and ad loading. onResume rebuilds the unlock
 * flags from the stored unlocked-item count and puts guards on each locked list entry and
 * checkbox. onSharedPreferenceChanged copies each edited key into GameSettings, and onPause writes
 * GameSettings back under its own m-prefixed keys and refreshes the scene singletons. Items unlock
 * in a fixed order, so a stored count of n unlocks indices 0 to n-1, and every lock check reads
 * that index array.
 */
package com.torlarel.chubbypengu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Date;
import java.util.Random;

/**
 * Registers itself as the change listener on its own preference file, from onCreate to onDestroy.
 * Every persisted change therefore passes through onSharedPreferenceChanged, whether it comes from
 * the user or from the setValue calls in the theme presets.
 */
public class Settings extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * This class reads this value but never assigns it. NON_PERSONALIZED adds the npa extra to
     * both AdMob requests and passes false as StartApp's consent flag. Any other value, including
     * the UNKNOWN default, sends plain requests and passes true. It is read only in onCreate, so a
     * change takes effect the next time the screen is created.
     */
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    /**
     * When false, onCreate removes the consent preference from the screen. When true, tapping that
     * preference opens the consent form through consentHelper.
     */
    public static boolean gdprEnabled;
    private Random random = new Random();
    /**
     * The shared live settings. This activity writes them from preference changes and theme
     * presets and persists them in onPause.
     */
    private GameSettings preferenceState = GameSettings.getInstance();
    private PetController wakeTimer = PetController.getInstance();
    /**
     * Unlock flags indexed by unlock order, rebuilt in refreshUnlockedItems on every resume. Index
     * i is true exactly when i is below the stored unlocked-item count. Each locked list value,
     * checkbox, theme and the coffee item reads a fixed index here. For example, hat value 2 needs
     * index 5, and the valentine theme needs 21, 12 and 4.
     */
    boolean[] unlockedItems = new boolean[44];
    /**
     * Created with this activity as its context when the field is initialized. loadStartAppAd
     * requests an ad into it, and onPause and onResume forward the lifecycle to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Set true by the load callback and never reset, so showAdOnBack uses the StartApp ad only
     * after one has arrived.
     */
    private boolean startAppAdLoaded;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private float scale = 0.0f;
    /**
     * These strings hold the last accepted value of each guarded list. A refused choice is written
     * back from them so the list keeps showing its previous selection. They are reloaded from the
     * lists' current values on every refreshUnlockedItems call.
     */
    private String selectedHat;
    private String selectedBackground;
    private String selectedExtraItem;
    private String selectedGround;
    private String selectedFloatingElements;
    private String selectedGlasses;
    private String selectedEyes;
    /**
     * Built in onCreate and used only by the consent preference's click listener.
     */
    private ConsentManager consentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before any content view, so the window and
        // views are built with it.
        setTheme(android.R.style.Theme_Black);
        super.onCreate(savedInstanceState);

        // StartApp is initialized and its splash turned off before the first ad load starts. The
        // consent flag is taken from the static consentStatus at this moment.
        StartAppSDK.init(this, getString(R.string.startapp_app_id), false);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(this, "ACCESS_FINE_LOCATION", System.currentTimeMillis(), consentStatus != ConsentStatus.NON_PERSONALIZED);
        loadStartAppAd();

        // Naming the file before addPreferencesFromResource binds every preference on the screen
        // to the same file that onPause and refreshUnlockedItems open by name. That file therefore
        // holds both the widget keys and the m-prefixed mirror keys.
        getPreferenceManager().setSharedPreferencesName(getString(R.string.pref_file));
        addPreferencesFromResource(R.xml.wallpaper_settings);

        // The content layout is set after the preferences are added, and it holds the banner view
        // looked up further down.
        setContentView(R.layout.main);
        final SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        // From here on, the ListPreference.setValue and setChecked calls in the theme presets also
        // reach onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        int tempLevel = GameSettings.getInstance().versionCode;
        // onPause saves lastAppVersion under "mCurAppVersion".
        GameSettings.getInstance().lastAppVersion = tempLevel;

        //share button
        Preference shareAppBut = (Preference) findPreference("cbp_share");
        // The share preference hands off to shareApp. Returning true marks the click as handled.
        Preference.OnPreferenceClickListener mPreferenceListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                shareApp();
                return true;
            }
        };
        shareAppBut.setOnPreferenceClickListener(mPreferenceListener);

        // The helper is created even when the consent entry is removed below.
        consentHelper = new ConsentManager(this);
        final Preference gdprPreference = (Preference) findPreference("ps_gdpr");
        if (gdprEnabled) {
            Preference.OnPreferenceClickListener gdprListener = new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    consentHelper.showConsentForm();
                    return true;
                }
            };
            gdprPreference.setOnPreferenceClickListener(gdprListener);
        } else {
            // The removal is wrapped so that a failure leaves the entry on screen instead of
            // aborting onCreate.
            try {
                getPreferenceScreen().removePreference(gdprPreference);
            } catch (Exception e) {
            }
        }

        //inits ad
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // The banner request and the interstitial request are built the same way. Under
        // non-personalized consent, a Bundle carrying npa set to 1 is attached as AdMob network
        // extras. Otherwise no extras are added.
        this.bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .a();
        } else {
            adRequest = new AdRequest.Builder()
                    .a();
        }
        this.bannerAd.loadAd(adRequest);
        // Records in the shared GameSettings that a banner load has been started.
        this.preferenceState.isBannerRequested = true;

        // The interstitial is requested now so that it can be ready when showAdOnBack checks it on
        // the back press.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        this.interstitialAd.setAdListener(new AdListener() {

            @Override
            public void a() {
                super.a();
            }
        });
        AdRequest interstitialAdRequest;
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            interstitialAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .a();
        } else {
            interstitialAdRequest = new AdRequest.Builder()
                    .a();
        }
        interstitialAd.loadAd(interstitialAdRequest);

        final Preference askButton = (Preference) findPreference("pref_main_ad");
        // The ad preference is removed when one specific other package is installed. As with the
        // consent entry, any failure in the removal is swallowed.
        if (isPackageInstalled("com.apofiss.fluffymeow", this)) {
            try {
                getPreferenceScreen().removePreference(askButton);
            } catch (Exception e) {
            }
        }

        // The three info preferences work alike. Each click builds a new Dialog from its own
        // layout, widens it to the full screen width through its window attributes, and closes it
        // with the layout's exit button.
        Preference aboutAuthorButton = (Preference) findPreference("aboutapofiss");
        //about button
        Preference.OnPreferenceClickListener iPrefListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                final Dialog dialog = new Dialog(Settings.this);
                dialog.setContentView(R.layout.layout_about);
                dialog.setTitle("About");
                dialog.setCancelable(true);

                // The attributes are read, changed and set back, because the new width only takes
                // effect through setAttributes.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(wmlp);

                Button dialogButton = (Button) dialog.findViewById(R.id.about_exit);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        };
        aboutAuthorButton.setOnPreferenceClickListener(iPrefListener);

        //interact info button
        Preference interactInfoButton = (Preference) findPreference("pref_interactiion_info");
        Preference.OnPreferenceClickListener iinPrefListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                final Dialog dialog = new Dialog(Settings.this);
                dialog.setContentView(R.layout.layout_interact_info);
                dialog.setTitle("Info about how to interact");
                dialog.setCancelable(true);

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(wmlp);

                Button dialogButton = (Button) dialog.findViewById(R.id.interact_info_exit);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        };
        interactInfoButton.setOnPreferenceClickListener(iinPrefListener);

        //volume info button
        Preference volumeInfoButton = (Preference) findPreference("soundInfo");
        Preference.OnPreferenceClickListener wPrefListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                final Dialog dialog = new Dialog(Settings.this);
                dialog.setContentView(R.layout.layout_sound_volume_info);
                dialog.setTitle("Sound volume");
                dialog.setCancelable(true);

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(wmlp);

                Button dialogButton = (Button) dialog.findViewById(R.id.sound_info__exit);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        };
        volumeInfoButton.setOnPreferenceClickListener(wPrefListener);

        // The theme presets write GameSettings first, then mirror the same numbers into the list
        // and checkbox widgets, then save and close. Every preset except the default one first
        // checks three unlock indices.
        Preference valentineTheme = (Preference) findPreference("pref_theme_valentine");
        Preference.OnPreferenceClickListener valentineThemeClickListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Valentine needs a stored count of at least 22. The indices match the list guards
                // in refreshUnlockedItems: background 4 reads index 21, glasses 2 reads index 12,
                // and the extra-item guard for value 0 reads index 4.
                if (unlockedItems[21] && unlockedItems[12] && unlockedItems[4]) {
                    preferenceState.selectedBackground = 4;
                    preferenceState.selectedProp = 0;
                    preferenceState.isFireflies = true;
                    preferenceState.floatingElements = preferenceState.floatingHearts;
                    preferenceState.selectedHat = -1;
                    preferenceState.selectedGlasses = 2;
                    preferenceState.selectedGround = -1;
                    preferenceState.selectedExtraItem = 0;

                    ((ListPreference) findPreference("ilp_bg")).setValue(Integer.toString(preferenceState.selectedBackground));
                    ((ListPreference) findPreference("lp_props")).setValue(Integer.toString(preferenceState.selectedProp));
                    ((ListPreference) findPreference("lp_floating_elements")).setValue(Integer.toString(preferenceState.floatingElements));
                    ((ListPreference) findPreference("ilp_hats")).setValue(Integer.toString(preferenceState.selectedHat));
                    ((CheckBoxPreference) findPreference("cb_fireflies")).setChecked(preferenceState.isFireflies);
                    ((ListPreference) findPreference("ilp_glasses")).setValue(Integer.toString(preferenceState.selectedGlasses));
                    ((ListPreference) findPreference("lp_grounds")).setValue(Integer.toString(preferenceState.selectedGround));
                    ((ListPreference) findPreference("lp_extra_items")).setValue(Integer.toString(preferenceState.selectedExtraItem));

                    // The setValue calls above persist each value and fire
                    // onSharedPreferenceChanged, which parses the same numbers back into
                    // GameSettings. They do not run the OnPreferenceChangeListener guards, which
                    // is why the unlock check sits at the top of this listener. onPause is then
                    // called directly so the m-prefixed keys are written and the scene refreshed
                    // before finish closes the screen.
                    onPause();
                    finish();
                } else {
                    // If any of the three indices is missing, nothing is changed and only a toast
                    // appears. The listener still returns true.
                    Toast.makeText(getApplicationContext(), "Some items ar NOT unlocked to set this theme!", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        };
        valentineTheme.setOnPreferenceClickListener(valentineThemeClickListener);

        Preference polarTheme = (Preference) findPreference("pref_theme_polar");
        Preference.OnPreferenceClickListener polarThemeClickListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Polar needs a count of at least 17. Ground 0 is guarded by index 2, extra item 2
                // by index 15, and index 16 is the one the floating-elements guard checks.
                if (unlockedItems[16] && unlockedItems[2] && unlockedItems[15]) {
                    preferenceState.selectedBackground = 0;
                    preferenceState.selectedProp = -1;
                    preferenceState.isFireflies = false;
                    preferenceState.floatingElements = preferenceState.floatingSnow;
                    preferenceState.selectedHat = -1;
                    preferenceState.selectedGlasses = -1;
                    preferenceState.selectedGround = 0;
                    preferenceState.selectedExtraItem = 2;

                    ((ListPreference) findPreference("ilp_bg")).setValue(Integer.toString(preferenceState.selectedBackground));
                    ((ListPreference) findPreference("lp_props")).setValue(Integer.toString(preferenceState.selectedProp));
                    ((ListPreference) findPreference("lp_floating_elements")).setValue(Integer.toString(preferenceState.floatingElements));
                    ((ListPreference) findPreference("ilp_hats")).setValue(Integer.toString(preferenceState.selectedHat));
                    ((CheckBoxPreference) findPreference("cb_fireflies")).setChecked(preferenceState.isFireflies);
                    ((ListPreference) findPreference("ilp_glasses")).setValue(Integer.toString(preferenceState.selectedGlasses));
                    ((ListPreference) findPreference("lp_grounds")).setValue(Integer.toString(preferenceState.selectedGround));
                    ((ListPreference) findPreference("lp_extra_items")).setValue(Integer.toString(preferenceState.selectedExtraItem));

                    onPause();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Some items ar NOT unlocked to set this theme!", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        };
        polarTheme.setOnPreferenceClickListener(polarThemeClickListener);

        Preference beachTheme = (Preference) findPreference("pref_theme_beach");
        Preference.OnPreferenceClickListener beachThemeClickListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Beach needs a count of at least 25. Glasses 4 is guarded by index 24, ground 1
                // by index 11, and extra item 3 by index 22.
                if (unlockedItems[24] && unlockedItems[11] && unlockedItems[22]) {
                    preferenceState.selectedBackground = 0;
                    preferenceState.selectedProp = -1;
                    preferenceState.isFireflies = true;
                    preferenceState.floatingElements = preferenceState.floatingNone;
                    preferenceState.selectedHat = -1;
                    preferenceState.selectedGlasses = 4;
                    preferenceState.selectedGround = 1;
                    preferenceState.selectedExtraItem = 3;

                    ((ListPreference) findPreference("ilp_bg")).setValue(Integer.toString(preferenceState.selectedBackground));
                    ((ListPreference) findPreference("lp_props")).setValue(Integer.toString(preferenceState.selectedProp));
                    ((ListPreference) findPreference("lp_floating_elements")).setValue(Integer.toString(preferenceState.floatingElements));
                    ((ListPreference) findPreference("ilp_hats")).setValue(Integer.toString(preferenceState.selectedHat));
                    ((CheckBoxPreference) findPreference("cb_fireflies")).setChecked(preferenceState.isFireflies);
                    ((ListPreference) findPreference("ilp_glasses")).setValue(Integer.toString(preferenceState.selectedGlasses));
                    ((ListPreference) findPreference("lp_grounds")).setValue(Integer.toString(preferenceState.selectedGround));
                    ((ListPreference) findPreference("lp_extra_items")).setValue(Integer.toString(preferenceState.selectedExtraItem));

                    onPause();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Some items ar NOT unlocked to set this theme!", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        };
        beachTheme.setOnPreferenceClickListener(beachThemeClickListener);

        Preference defaultTheme = (Preference) findPreference("pref_theme_default");
        Preference.OnPreferenceClickListener defaultThemeClickListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // There is no unlock check here. Background "0" and the -1 values are in none of
                // the locked lists. Floating elements takes floatingNone rather than a fixed
                // value.
                preferenceState.selectedBackground = 0;
                preferenceState.selectedProp = -1;
                preferenceState.isFireflies = true;
                preferenceState.floatingElements = preferenceState.floatingNone;
                preferenceState.selectedHat = -1;
                preferenceState.selectedGlasses = -1;
                preferenceState.selectedGround = -1;
                preferenceState.selectedExtraItem = -1;

                ((ListPreference) findPreference("ilp_bg")).setValue(Integer.toString(preferenceState.selectedBackground));
                ((ListPreference) findPreference("lp_props")).setValue(Integer.toString(preferenceState.selectedProp));
                ((ListPreference) findPreference("lp_floating_elements")).setValue(Integer.toString(preferenceState.floatingElements));
                ((ListPreference) findPreference("ilp_hats")).setValue(Integer.toString(preferenceState.selectedHat));
                ((CheckBoxPreference) findPreference("cb_fireflies")).setChecked(preferenceState.isFireflies);
                ((ListPreference) findPreference("ilp_glasses")).setValue(Integer.toString(preferenceState.selectedGlasses));
                ((ListPreference) findPreference("lp_grounds")).setValue(Integer.toString(preferenceState.selectedGround));
                ((ListPreference) findPreference("lp_extra_items")).setValue(Integer.toString(preferenceState.selectedExtraItem));

                // Same save-and-close step as the other presets.
                onPause();
                finish();
                return true;
            }
        };
        defaultTheme.setOnPreferenceClickListener(defaultThemeClickListener);
    }

    @Override
    protected void onPause() {
        // Every mirrored field is written on each pause, not only the changed ones. commit writes
        // synchronously, so the values are stored before the refresh calls below run.
        super.onPause();

        final SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();

        // These keys differ from the widget keys (ilp_bg against mCurBackground, for example), so
        // they live side by side in the same file.
        edit.putBoolean("mTouch", preferenceState.isTouch);
        edit.putBoolean("mSound", preferenceState.isSoundOn);
        edit.putInt("mSleepingMode", preferenceState.difficulty);
        edit.putInt("mAwakeTime", GameSettings.getInstance().timeLimit);
        edit.putInt("mCurAppVersion", preferenceState.lastAppVersion);
        edit.putInt("mButtonPlacement", preferenceState.buttonPlacement);
        edit.putBoolean("mSettingsShortcut", preferenceState.isSettingsShortcut);
        edit.putBoolean("mSettingsButtonTransparent", preferenceState.isSettingsButtonTransparent);
        edit.putInt("mCurBackground", preferenceState.selectedBackground);
        edit.putInt("mCurHat", preferenceState.selectedHat);
        edit.putInt("mCurGlasses", preferenceState.selectedGlasses);
        edit.putInt("mCurExtraItem", preferenceState.selectedExtraItem);
        edit.putInt("mCurPupil", preferenceState.selectedPupil);
        edit.putInt("mCurProp", preferenceState.selectedProp);
        edit.putBoolean("mIdleActions", preferenceState.isIdleActions);
        edit.putInt("mBackgroundFallingEntities", preferenceState.floatingElements);
        edit.putBoolean("mFireflies", preferenceState.isFireflies);
        edit.putInt("mCurGround", preferenceState.selectedGround);
        edit.putBoolean("mShake", preferenceState.isShake);
        edit.putBoolean("mPet", preferenceState.isPet);
        edit.putBoolean("mAngry", preferenceState.isAngry);
        edit.putBoolean("mHunt", preferenceState.isHunt);
        edit.putBoolean("mFly", preferenceState.isFly);
        edit.putBoolean("mSingTwinkle", preferenceState.isSingTwinkle);
        edit.putBoolean("mHello", preferenceState.isHello);
        edit.commit();
        // After saving, both scene singletons are told to refresh, and unless the game is over the
        // pet controller is set to status 0. The theme presets call this method directly, so this
        // also happens right before they finish.
        SceneElements.getInstance().refresh();
        MainScene.getInstance().refresh();
        if (!preferenceState.isGameOver)
            PetController.getInstance().setStatus(0);
        // Paired with startAppAd.onResume in onResume.
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        SceneHelper.getInstance().log("Settings-onResume");

        // The unlock flags are rebuilt before the theme layouts because updateThemeLayouts reads
        // them. Doing this on every resume picks up a count that was raised while the screen was
        // in the background.
        refreshUnlockedItems();
        updateThemeLayouts();

        startAppAd.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here ends the link made in onCreate, so the preference file stops calling
        // into this activity once it is gone.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        {
            // Starts AppRedirection first, then tries to show an ad, then lets the base class
            // finish this screen.
            Intent settingsIntent = new Intent(Settings.this, AppRedirection.class);
            Settings.this.startActivity(settingsIntent);
            showAdOnBack();
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name. This activity therefore never loads a
        // fragment from an intent and shows only the preferences added in onCreate.
        return false;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {

        // Each key is tested on its own, and only the matching branch updates its GameSettings
        // field. The fallback arguments apply only when the key is absent from the file. List
        // preferences store strings, so their values go through Integer.parseInt, and a
        // non-numeric stored string would throw NumberFormatException.
        if (key.equals("cbp_sound")) {
            preferenceState.isSoundOn = sp.getBoolean("cbp_sound", true);
        }

        if (key.equals("cb_touch")) {
            preferenceState.isTouch = sp.getBoolean("cb_touch", true);
        }

        if (key.equals("lp_sleepmode")) {
            // lp_sleepmode fills the difficulty field, which onPause saves as mSleepingMode.
            preferenceState.difficulty = Integer.parseInt(sp.getString("lp_sleepmode", "1"));
        }

        if (key.equals("lp_awaketime")) {
            // lp_awaketime fills timeLimit on the same singleton, which onPause saves as
            // mAwakeTime.
            preferenceState.timeLimit = Integer.parseInt(sp.getString("lp_awaketime", "10"));
        }

        if (key.equals("cb_ss")) {
            preferenceState.isSettingsShortcut = sp.getBoolean("cb_ss", true);
        }

        if (key.equals("cb_ss_transparent")) {
            preferenceState.isSettingsButtonTransparent = sp.getBoolean("cb_ss_transparent", false);
        }

        if (key.equals("lp_buttons")) {
            preferenceState.buttonPlacement = Integer.parseInt(sp.getString("lp_buttons", "60"));
        }

        if (key.equals("ilp_bg")) {
            // The image-list keys (ilp_bg, ilp_hats, ilp_glasses, ilp_eyes) and the other list
            // keys reach this method only after the guards in refreshUnlockedItems accept a value,
            // or through a theme preset's setValue.
            preferenceState.selectedBackground = Integer.parseInt(sp.getString("ilp_bg", "0"));
        }

        if (key.equals("ilp_hats")) {
            preferenceState.selectedHat = Integer.parseInt(sp.getString("ilp_hats", "-1"));
        }

        if (key.equals("lp_extra_items")) {
            preferenceState.selectedExtraItem = Integer.parseInt(sp.getString("lp_extra_items", "-1"));
        }

        if (key.equals("ilp_glasses")) {
            preferenceState.selectedGlasses = Integer.parseInt(sp.getString("ilp_glasses", "-1"));
        }

        if (key.equals("ilp_eyes")) {
            // ilp_eyes fills selectedPupil, which onPause saves as mCurPupil.
            preferenceState.selectedPupil = Integer.parseInt(sp.getString("ilp_eyes", "0"));
        }

        if (key.equals("lp_floating_elements")) {
            // lp_floating_elements fills floatingElements, which onPause saves as
            // mBackgroundFallingEntities.
            preferenceState.floatingElements = Integer.parseInt(sp.getString("lp_floating_elements", "0"));
        }

        if (key.equals("cb_idle_actions")) {
            preferenceState.isIdleActions = sp.getBoolean("cb_idle_actions", true);
        }

        if (key.equals("cb_fireflies")) {
            preferenceState.isFireflies = sp.getBoolean("cb_fireflies", false);
        }

        if (key.equals("lp_grounds")) {
            preferenceState.selectedGround = Integer.parseInt(sp.getString("lp_grounds", "-1"));
        }

        if (key.equals("lp_props")) {
            preferenceState.selectedProp = Integer.parseInt(sp.getString("lp_props", "-1"));
        }

        if (key.equals("cb_shake")) {
            preferenceState.isShake = sp.getBoolean("cb_shake", true);
        }

        if (key.equals("cb_pet")) {
            preferenceState.isPet = sp.getBoolean("cb_pet", true);
        }

        if (key.equals("cb_angry")) {
            preferenceState.isAngry = sp.getBoolean("cb_angry", true);
        }

        if (key.equals("cb_hunt")) {
            preferenceState.isHunt = sp.getBoolean("cb_hunt", true);
        }

        if (key.equals("cb_fly")) {
            preferenceState.isFly = sp.getBoolean("cb_fly", true);
        }

        if (key.equals("cb_sing_twinkle")) {
            preferenceState.isSingTwinkle = sp.getBoolean("cb_sing_twinkle", true);
        }

        if (key.equals("cb_hello")) {
            preferenceState.isHello = sp.getBoolean("cb_hello", true);
        }
    }

    // Alternates between the AdMob interstitial and the StartApp ad on each back press
    private void showAdOnBack() {
        // adIndex lives in the shared GameSettings, so the alternation carries across visits to
        // this screen. For example, with adIndex 0, if the interstitial check passes, the
        // interstitial is shown and adIndex becomes 1. The next back press uses StartApp if it has
        // loaded; that increments adIndex to 2, which wraps to 0. When the chosen ad is not ready,
        // adIndex stays where it is and the same network is tried on the next back press.
        if (preferenceState.adIndex == 0) {
            // Both branches post to the UI thread. runOnUiThread runs the task at once when called
            // from the UI thread, as it is during a back press.
            runOnUiThread(new Runnable() {
                public void run() {
                    {
                        if (interstitialAd != null && interstitialAd.a()) {
                            interstitialAd.b();
                            preferenceState.adIndex++;
                            if (preferenceState.adIndex > 1) {
                                preferenceState.adIndex = 0;
                            }
                        }
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    {
                        if (startAppAdLoaded) {
                            startAppAd.onBackPressed();
                            preferenceState.adIndex++;
                            if (preferenceState.adIndex > 1) {
                                preferenceState.adIndex = 0;
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Requests one StartApp ad. Success sets startAppAdLoaded; failure leaves the flag false, so
     * showAdOnBack skips the StartApp turn.
     */
    private void loadStartAppAd() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAdLoaded = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    private void shareApp() {
        // Builds a plain-text send intent holding the store page of this app's package and wraps
        // it in a chooser, so the user picks the target app.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=" + getString(R.string.app_package);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Rebuilds all unlock state from the count stored under mUnlockedItemCount, keeping that count
     * in the highScore field. It then relabels locked entries in each guarded list, installs
     * change listeners that refuse locked values, sets up the locked checkboxes and configures the
     * coffee preference. The count has to be at most 44, the array size, because the second loop
     * indexes up to it.
     */
    private void refreshUnlockedItems() {
        final SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE);
        preferenceState.highScore = prefs.getInt("mUnlockedItemCount", 0);

        SceneHelper.getInstance().log("mUnlockedItemCount " + preferenceState.highScore);

        // Clearing first is required because the array keeps its values from the previous resume.
        for (int i = 0; i < 44; i++) {
            this.unlockedItems[i] = false;
        }

        // Example: a count of 3 sets indices 0, 1 and 2. That unlocks hat value 1 (index 0), eye
        // value 2 (index 1) and ground value 0 (index 2); index 3 and above stay locked.
        for (int i = 0; i < preferenceState.highScore; i++) {
            this.unlockedItems[i] = true;
            SceneHelper.getInstance().log("item " + i + " is " + unlockedItems[i]);
        }

        // Only the labels are replaced before setEntries; the entry values keep their resource
        // order. For hats, the label at position 2 and the value 1 are both locked by index 0, so
        // label p pairs with value p-1.
        String[] photoItems = getResources().getStringArray(R.array.hat_list_names);
        if (this.unlockedItems[0] == false) {
            photoItems[2] = "Play to unlock!";
        }
        if (this.unlockedItems[5] == false) {
            photoItems[3] = "Play to unlock!";
        }
        if (this.unlockedItems[10] == false) {
            photoItems[4] = "Play to unlock!";
        }

        if (this.unlockedItems[19] == false) {
            photoItems[5] = "Play to unlock!";
        }
        if (this.unlockedItems[20] == false) {
            photoItems[6] = "Play to unlock!";
        }
        if (this.unlockedItems[23] == false) {
            photoItems[7] = "Play to unlock!";
        }
        if (this.unlockedItems[29] == false) {
            photoItems[8] = "Play to unlock!";
        }

        if (this.unlockedItems[32] == false) {
            photoItems[9] = "Play to unlock!";
        }
        if (this.unlockedItems[40] == false) {
            photoItems[10] = "Play to unlock!";
        }
        if (this.unlockedItems[42] == false) {
            photoItems[11] = "Play to unlock!";
        }
        final ListPreference hat_prefs = (ListPreference) findPreference("ilp_hats");
        hat_prefs.setEntries(photoItems);
        selectedHat = hat_prefs.getValue();

        // Returning false stops the framework from storing newValue. The setValue call puts back
        // the last accepted value, and showUnlockDialog offers the game. Value 0 and anything
        // outside 1 to 10 always pass. An accepted value is remembered in selectedHat.
        hat_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                // Example: with a count of 6, value 2 reads index 5, which is set, so it is
                // accepted. Value 3 reads index 10, which is unset, so it is refused.
                if ((newValue.equals("1") && unlockedItems[0] == false) || (newValue.equals("2") && unlockedItems[5] == false)
                        || (newValue.equals("3") && unlockedItems[10] == false) || (newValue.equals("4") && unlockedItems[19] == false)
                        || (newValue.equals("5") && unlockedItems[20] == false) || (newValue.equals("6") && unlockedItems[23] == false)
                        || (newValue.equals("7") && unlockedItems[29] == false) || (newValue.equals("8") && unlockedItems[32] == false)
                        || (newValue.equals("9") && unlockedItems[40] == false) || (newValue.equals("10") && unlockedItems[42] == false)) {
                    result = false;

                    hat_prefs.setValue(String.valueOf(selectedHat));
                    showUnlockDialog();
                } else {
                    selectedHat = newValue.toString();
                }
                return result;
            }
        });

        // Glasses labels 2 to 5 pair with values 1 to 4 through indices 7, 12, 18 and 24.
        String[] glassesItems = getResources().getStringArray(R.array.glasses_list_names);
        if (this.unlockedItems[7] == false) {
            glassesItems[2] = "Play to unlock!";
        }
        if (this.unlockedItems[12] == false) {
            glassesItems[3] = "Play to unlock!";
        }
        if (this.unlockedItems[18] == false) {
            glassesItems[4] = "Play to unlock!";
        }
        if (this.unlockedItems[24] == false) {
            glassesItems[5] = "Play to unlock!";
        }

        final ListPreference glasses_prefs = (ListPreference) findPreference("ilp_glasses");
        glasses_prefs.setEntries(glassesItems);
        selectedGlasses = glasses_prefs.getValue();

        glasses_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("1") && unlockedItems[7] == false) || (newValue.equals("2") && unlockedItems[12] == false)
                        || (newValue.equals("3") && unlockedItems[18] == false) || (newValue.equals("4") && unlockedItems[24] == false)) {
                    result = false;

                    glasses_prefs.setValue(String.valueOf(selectedGlasses));
                    showUnlockDialog();
                } else {
                    selectedGlasses = newValue.toString();
                }
                return result;
            }
        });

        // Eye labels 2 to 9 and values 2 to 9 share indices 1, 8, 17, 25, 30, 34, 38 and 41. Here
        // the label position and the value are the same number, unlike hats and glasses.
        String[] bonusItems = getResources().getStringArray(R.array.eyes_list_names);
        if (this.unlockedItems[1] == false) {
            bonusItems[2] = "Play to unlock!";
        }
        if (this.unlockedItems[8] == false) {
            bonusItems[3] = "Play to unlock!";
        }
        if (this.unlockedItems[17] == false) {
            bonusItems[4] = "Play to unlock!";
        }
        if (this.unlockedItems[25] == false) {
            bonusItems[5] = "Play to unlock!";
        }
        if (this.unlockedItems[30] == false) {
            bonusItems[6] = "Play to unlock!";
        }
        if (this.unlockedItems[34] == false) {
            bonusItems[7] = "Play to unlock!";
        }
        if (this.unlockedItems[38] == false) {
            bonusItems[8] = "Play to unlock!";
        }
        if (this.unlockedItems[41] == false) {
            bonusItems[9] = "Play to unlock!";
        }

        final ListPreference eyes_prefs = (ListPreference) findPreference("ilp_eyes");
        eyes_prefs.setEntries(bonusItems);
        selectedEyes = eyes_prefs.getValue();

        eyes_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("2") && unlockedItems[1] == false) || (newValue.equals("3") && unlockedItems[8] == false)
                        || (newValue.equals("4") && unlockedItems[17] == false) || (newValue.equals("5") && unlockedItems[25] == false)
                        || (newValue.equals("6") && unlockedItems[30] == false) || (newValue.equals("7") && unlockedItems[34] == false)
                        || (newValue.equals("8") && unlockedItems[38] == false) || (newValue.equals("9") && unlockedItems[41] == false)) {
                    result = false;

                    eyes_prefs.setValue(String.valueOf(selectedEyes));
                    showUnlockDialog();
                } else {
                    selectedEyes = newValue.toString();
                }
                return result;
            }
        });

        // Background labels 2 to 8 pair with values 2 to 8 through indices 3, 13, 21, 27, 33, 37
        // and 39. Values 0 and 1 are never refused.
        String[] background = getResources().getStringArray(R.array.bg_list_names);
        if (this.unlockedItems[3] == false) {
            background[2] = "Play to unlock!";
        }
        if (this.unlockedItems[13] == false) {
            background[3] = "Play to unlock!";
        }
        if (this.unlockedItems[21] == false) {
            background[4] = "Play to unlock!";
        }
        if (this.unlockedItems[27] == false) {
            background[5] = "Play to unlock!";
        }
        if (this.unlockedItems[33] == false) {
            background[6] = "Play to unlock!";
        }
        if (this.unlockedItems[37] == false) {
            background[7] = "Play to unlock!";
        }
        if (this.unlockedItems[39] == false) {
            background[8] = "Play to unlock!";
        }

        final ListPreference background_prefs = (ListPreference) findPreference("ilp_bg");
        background_prefs.setEntries(background);
        selectedBackground = background_prefs.getValue();

        background_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("2") && unlockedItems[3] == false) || (newValue.equals("3") && unlockedItems[13] == false)
                        || (newValue.equals("4") && unlockedItems[21] == false) || (newValue.equals("5") && unlockedItems[27] == false)
                        || (newValue.equals("6") && unlockedItems[33] == false) || (newValue.equals("7") && unlockedItems[37] == false)
                        || (newValue.equals("8") && unlockedItems[39] == false)) {
                    result = false;

                    background_prefs.setValue(String.valueOf(selectedBackground));
                    showUnlockDialog();
                } else {
                    selectedBackground = newValue.toString();
                }
                return result;
            }
        });

        // Extra-item labels 1 to 7 and values 0 to 6 are tied, in order, to indices 4, 9, 15, 22,
        // 26, 31 and 43. The default theme's -1 is outside the guarded values.
        String[] wallpaper = getResources().getStringArray(R.array.extra_list_names);

        if (this.unlockedItems[4] == false) {
            wallpaper[1] = "Play to unlock!";
        }
        if (this.unlockedItems[9] == false) {
            wallpaper[2] = "Play to unlock!";
        }
        if (this.unlockedItems[15] == false) {
            wallpaper[3] = "Play to unlock!";
        }
        if (this.unlockedItems[22] == false) {
            wallpaper[4] = "Play to unlock!";
        }
        if (this.unlockedItems[26] == false) {
            wallpaper[5] = "Play to unlock!";
        }
        if (this.unlockedItems[31] == false) {
            wallpaper[6] = "Play to unlock!";
        }
        if (this.unlockedItems[43] == false) {
            wallpaper[7] = "Play to unlock!";
        }

        final ListPreference wallpaper_prefs = (ListPreference) findPreference("lp_extra_items");
        wallpaper_prefs.setEntries(wallpaper);
        selectedExtraItem = wallpaper_prefs.getValue();

        wallpaper_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("0") && unlockedItems[4] == false) || (newValue.equals("1") && unlockedItems[9] == false)
                        || (newValue.equals("2") && unlockedItems[15] == false) || (newValue.equals("3") && unlockedItems[22] == false)
                        || (newValue.equals("4") && unlockedItems[26] == false) || (newValue.equals("5") && unlockedItems[31] == false)
                        || (newValue.equals("6") && unlockedItems[43] == false)) {
                    result = false;

                    wallpaper_prefs.setValue(String.valueOf(selectedExtraItem));
                    showUnlockDialog();
                } else {
                    selectedExtraItem = newValue.toString();
                }
                return result;
            }
        });

        // Ground labels keep their text and gain a suffix when locked. Label 2 and value 1 depend
        // on index 11; label 1 and value 0 depend on index 2.
        String[] climate = getResources().getStringArray(R.array.ground_names);
        if (this.unlockedItems[11] == false) {
            climate[2] = climate[2] + "  (Play to unlock!)";
        }
        if (this.unlockedItems[2] == false) {
            climate[1] = climate[1] + "  (Play to unlock!)";
        }

        final ListPreference climate_prefs = (ListPreference) findPreference("lp_grounds");
        climate_prefs.setEntries(climate);
        selectedGround = climate_prefs.getValue();
        climate_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("0") && unlockedItems[2] == false) || (newValue.equals("1") && unlockedItems[11] == false)) {
                    result = false;

                    climate_prefs.setValue(String.valueOf(selectedGround));
                    showUnlockDialog();
                } else {
                    selectedGround = newValue.toString();
                }
                return result;
            }
        });

        // Only floating-elements value 1, shown at label 2, is guarded, by index 16.
        String[] floatingElements = getResources().getStringArray(R.array.bgfloatingitems_names);
        if (this.unlockedItems[16] == false) {
            floatingElements[2] = floatingElements[2] + "  (Play to unlock!)";
        }
        final ListPreference floatingElements_prefs = (ListPreference) findPreference("lp_floating_elements");
        floatingElements_prefs.setEntries(floatingElements);
        selectedFloatingElements = floatingElements_prefs.getValue();
        floatingElements_prefs.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean result = true;

                if ((newValue.equals("1") && unlockedItems[16] == false)) {
                    result = false;

                    floatingElements_prefs.setValue(String.valueOf(selectedFloatingElements));
                    showUnlockDialog();
                } else {
                    selectedFloatingElements = newValue.toString();
                }
                return result;
            }
        });

        // Four behaviour checkboxes are tied to indices 6, 14, 28 and 35. setAllowClick receives
        // the unlock flag, and the click listener opens the unlock dialog only while that flag is
        // false. The listener returns true in both cases.
        DisabledAppearanceCheckboxPreference smetice = (DisabledAppearanceCheckboxPreference) findPreference("cb_shake");
        smetice.setAllowClick(this.unlockedItems[6]);
        smetice.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                if (unlockedItems[6] == false) {
                    showUnlockDialog();
                }
                return true;
            }
        });

        DisabledAppearanceCheckboxPreference start = (DisabledAppearanceCheckboxPreference) findPreference("cb_hunt");
        start.setAllowClick(this.unlockedItems[14]);
        start.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                if (unlockedItems[14] == false) {
                    showUnlockDialog();
                }
                return true;
            }
        });

        DisabledAppearanceCheckboxPreference rate = (DisabledAppearanceCheckboxPreference) findPreference("cb_fly");
        rate.setAllowClick(this.unlockedItems[28]);
        rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                if (unlockedItems[28] == false) {
                    showUnlockDialog();
                }
                return true;
            }
        });

        DisabledAppearanceCheckboxPreference buy = (DisabledAppearanceCheckboxPreference) findPreference("cb_sing_twinkle");
        buy.setAllowClick(this.unlockedItems[35]);
        buy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                if (unlockedItems[35] == false) {
                    showUnlockDialog();
                }
                return true;
            }
        });

        // The coffee item is enabled only while isGameOver is true and index 36 is still locked.
        // The summary follows isGameOver, and an unlocked index 36 overrides it with the no-need
        // text.
        final Preference p = (Preference) findPreference("p_coffee");
        if (preferenceState.isGameOver && this.unlockedItems[36] == false) {
            p.setEnabled(true);
        } else {
            p.setEnabled(false);
        }
        p.setSummary(preferenceState.isGameOver ? "Drink coffee to wake up Pengu!" : "Coffee is already drunk");

        if (this.unlockedItems[36] == true) {
            p.setSummary("No need for coffee!");
        }
        Preference.OnPreferenceClickListener pPrefListener = new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Drinking requires NetworkChecker to report the device online. Otherwise dialog 3
                // is shown and nothing changes.
                if (NetworkChecker.getInstance(Settings.this).isOnline(Settings.this)) {
                    preferenceState.isGameOver = false;
                    p.setEnabled(preferenceState.isGameOver);

                    Date date = new Date();

                    // Stored in whole hours since the epoch: integer division by 3,600,000
                    // milliseconds drops the remainder, so 7,250,000 ms becomes 2.
                    preferenceState.startTime = date.getTime() / 3600000L;

                    final SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_file), Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit = prefs.edit();

                    // Saved straight away with commit, separately from the onPause save.
                    edit.putLong("mCoffeeDrinkTime", preferenceState.startTime);
                    edit.commit();
                    showDialog(4);
                } else {
                    showDialog(3);
                }
                return true;
            }
        };

        p.setOnPreferenceClickListener(pPrefListener);
    }

    /**
     * Chooses the enabled or disabled layout for each theme preset from the same three indices
     * that its click listener checks. The listeners repeat the check themselves when clicked.
     */
    private void updateThemeLayouts() {
        if (this.unlockedItems[21] == true && this.unlockedItems[12] == true && this.unlockedItems[4] == true) {
            findPreference("pref_theme_valentine").setLayoutResource(R.layout.pref_theme_valentine_enabled);
        } else {
            findPreference("pref_theme_valentine").setLayoutResource(R.layout.pref_theme_valentine_disabled);
        }

        if (this.unlockedItems[16] == true && this.unlockedItems[2] == true && this.unlockedItems[15] == true) {
            findPreference("pref_theme_polar").setLayoutResource(R.layout.pref_theme_polar_enabled);
        } else {
            findPreference("pref_theme_polar").setLayoutResource(R.layout.pref_theme_polar_disabled);
        }

        if (this.unlockedItems[24] == true && this.unlockedItems[11] == true && this.unlockedItems[22] == true) {
            findPreference("pref_theme_beach").setLayoutResource(R.layout.pref_theme_beach_enabled);
        } else {
            findPreference("pref_theme_beach").setLayoutResource(R.layout.pref_theme_beach_disabled);
        }
    }

    /**
     * Offers to launch the game through dialog 1 when its package is installed, and offers to
     * install it through dialog 2 otherwise.
     */
    private void showUnlockDialog() {
        if (isPackageInstalled(getString(R.string.game_package), getBaseContext())) {
            showDialog(1);
        } else {
            showDialog(2);
        }
    }

    /**
     * Each case builds and shows its AlertDialog here, then returns the base result, which is
     * null. With null, the framework keeps no managed dialog, so every showDialog call runs this
     * method again and builds a fresh dialog. Unknown ids show nothing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                AlertDialog.Builder miniGameBuilder = new AlertDialog.Builder(this);
                miniGameBuilder.setTitle("Mini Game");
                miniGameBuilder.setMessage("Play " + getString(R.string.game_title) + " Game to unlock item?");
                miniGameBuilder.setCancelable(true);
                miniGameBuilder.setPositiveButton("OK", new LaunchGameListener());
                miniGameBuilder.setNegativeButton("Cancel", new CancelUnlockListener());
                AlertDialog miniGameAlert = miniGameBuilder.create();
                miniGameAlert.show();
                break;

            case 2:
                AlertDialog.Builder buttons = new AlertDialog.Builder(this);
                buttons.setTitle("Mini Game");
                buttons.setMessage("Install and play " + getString(R.string.game_title) + " Game to unlock items?");
                buttons.setCancelable(true);
                buttons.setPositiveButton("OK", new OpenStoreListener());
                buttons.setNegativeButton("Cancel", new CancelInstallListener());
                AlertDialog alert11 = buttons.create();
                alert11.show();
                break;

            case 3: {
                AlertDialog.Builder internet = new AlertDialog.Builder(this);
                internet.setTitle("Coffee");
                internet.setMessage("Internet must be ON!");

                // Dialogs 3 and 4 cannot be cancelled, so only their Back button closes them.
                internet.setCancelable(false);
                internet.setPositiveButton("Back", new DismissBackListener());

                final AlertDialog dismissAlert = internet.create();
                dismissAlert.show();
                break;
            }

            case 4: {
                AlertDialog.Builder coffee = new AlertDialog.Builder(this);
                coffee.setTitle("Coffee");
                coffee.setMessage("Coffee has been consumed! Good for another 24 hours.");

                coffee.setCancelable(false);
                coffee.setPositiveButton("Back", new DismissBackListener());

                final AlertDialog dismissAlert2 = coffee.create();
                dismissAlert2.show();
                break;
            }
        }
        return super.onCreateDialog(id);
    }

    /**
     * The cancel and back listeners only dismiss their dialog and change no state.
     */
    private final class CancelInstallListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    private final class CancelUnlockListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * A package counts as installed when getPackageInfo finds it; NameNotFoundException means it
     * is not installed. The flags also ask for the package's activity list, which this method does
     * not read.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private final class OpenStoreListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Opens the game's store page with a view intent. AlertDialog buttons dismiss their
            // dialog themselves, so no dismiss call is needed here.
            String url = "https://play.google.com/store/apps/details?id=" + getString(R.string.game_package);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    private final class LaunchGameListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // This button only appears in dialog 1, which is offered after isPackageInstalled
            // found the game package.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getString(R.string.game_package));
            startActivity(launchIntent);
        }
    }

    private final class DismissBackListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }


}
