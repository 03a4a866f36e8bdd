/*
 * Checkbox preference that can look and act disabled while the preference itself stays enabled.
 * Every bound view is enabled only when the preference is enabled and allowClick is true, and
 * clicks do nothing until setAllowClick(true) is called.
 */
package com.torlarel.chubbypengu;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference {
	protected boolean allowClick = false;

	public DisabledAppearanceCheckboxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		// Applied after super binds, so this overrides whatever enabled state the default binding
		// set.
		setChildrenEnabled(view, isEnabled() && allowClick);
	}

	/**
	 * Recurses through the whole subtree, so the checkbox and title widgets nested inside layouts
	 * are also greyed.
	 */
	protected void setChildrenEnabled(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup grp = (ViewGroup) view;
			for (int idx = 0; idx < grp.getChildCount(); ++idx) {
				setChildrenEnabled(grp.getChildAt(idx), enabled);
			}
		}
	}

	public void setAllowClick(boolean allowClick) {
		this.allowClick = allowClick;

		// Triggers a rebind, so onBindView reapplies the enabled state to the views already on
		// screen.
		notifyChanged();
	}

	@Override
	protected void onClick() {
		// Skipping super leaves the checked value and stored preference unchanged.
		if (allowClick) {
			super.onClick();
		}
	}
}
