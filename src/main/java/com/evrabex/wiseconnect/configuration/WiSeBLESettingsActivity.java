/*
 * Hosts a preference screen for BLE settings loaded from an XML resource inside a fragment, under
 * a toolbar inserted above the content. When created, the fragment binds eight preferences to one
 * static listener that keeps each summary showing its value. It also gives five of them a click
 * handler that moves the edit cursor to the end of the text. The static
 * getConnectBleConfigurations builds a fresh configuration object without reading any stored
 * preference.
 */
package com.evrabex.wiseconnect.configuration;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.evrabex.wiseconnect.R;
import com.evrabex.wiseconnect.WiSeConnectBleConfigurations;

public class WiSeBLESettingsActivity extends AppCompatPreferenceActivity {
    Toolbar toolbar;
    private static final String TAG = WiSeBLESettingsActivity.class.getSimpleName();
    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // The value is turned into a string, so the same path handles the initial string read
            // and later edits.
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 for an unknown value, such as the empty default used
                // when nothing is stored, and the summary is then cleared to null. For example,
                // with values ["0","1"] and entries ["Low","High"], the value "1" shows "High".
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else if (preference instanceof EditTextPreference) {

                // Each of the eight listed keys shows the raw text as its summary. An
                // EditTextPreference with any other key keeps its existing summary.
                if (preference.getKey().equals(preference.getContext().getString(R.string.retry_count_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.min_advrtise_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.dali_config_time_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.scan_feedback_scan_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.advertisement_mode_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.tx_power_level_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.mode_of_scan_key))) {
                    preference.setSummary(stringValue);
                } else if (preference.getKey().equals(preference.getContext().getString(R.string.feedback_key))) {
                    preference.setSummary(stringValue);
                }

            }
            // Returning true accepts the change, so the new value is stored.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The fragment replaces the whole content area, below the toolbar added by setupActionBar.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MainPreferenceFragment())
                .commit();
    }

    private void setupActionBar() {
        // If the appcompat root is not found, no toolbar is inserted, and the action bar below may
        // be null, which the null check covers.
        ViewGroup contentView = (ViewGroup) findViewById(R.id.action_bar_root); //id from appcompat
        if (contentView != null) {
            View v = getLayoutInflater().inflate(R.layout.app_bar_layout, contentView, false);
            contentView.addView(v, 0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar); //method from appcompat
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow behaves like back, and the item is still passed on to the superclass
            // afterwards.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public static class MainPreferenceFragment extends PreferenceFragment {

        /**
         * Silently skips keys missing from the XML. For any key other than the connectable-mode
         * key, the preference must be an EditTextPreference, or the cast fails.
         */
        private void clickListener(String preferenceKeyStr) {
            Preference preference = findPreference(preferenceKeyStr);
            if (preference != null) {

                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        if(!preference.getKey().equalsIgnoreCase(getString(R.string.enable_connectable_mode_key))) {
                            EditTextPreference editText = (EditTextPreference) preference;
                            // Places the cursor after the current text so editing continues at the
                            // end.
                            editText.getEditText().setSelection(editText.getText().length());
                        }
                        // Returning true marks the click as handled by this listener.
                        return true;
                    }
                });
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before the findPreference calls below. A key absent from the XML yields
            // null, which the bind and click helpers skip.
            addPreferencesFromResource(R.xml.preferences);

            Preference retryCountPref = findPreference(getString(R.string.retry_count_key));
            Preference advertisePref = findPreference(getString(R.string.min_advrtise_key));
            Preference daliConfigTimePref = findPreference(getString(R.string.dali_config_time_key));

            Preference feedbackScanPref = findPreference(getString(R.string.scan_feedback_scan_key));

            Preference advertisementModePref = findPreference(getString(R.string.advertisement_mode_key));

            Preference transmitPref = findPreference(getString(R.string.tx_power_level_key));

            Preference scanModePref = findPreference(getString(R.string.mode_of_scan_key));

            Preference feedBackPref = findPreference(getString(R.string.feedback_key));



            bindPreferenceSummaryToValue(retryCountPref);
            bindPreferenceSummaryToValue(advertisePref);
            bindPreferenceSummaryToValue(daliConfigTimePref);
            bindPreferenceSummaryToValue(feedbackScanPref);
            bindPreferenceSummaryToValue(advertisementModePref);
            bindPreferenceSummaryToValue(transmitPref);
            bindPreferenceSummaryToValue(scanModePref);
            bindPreferenceSummaryToValue(feedBackPref);



            // Only these five keys get the cursor handler. The advertisement mode, tx power and
            // scan mode preferences are bound for summaries only.
            clickListener(getString(R.string.retry_count_key));
            clickListener(getString(R.string.min_advrtise_key));
            clickListener(getString(R.string.dali_config_time_key));
            clickListener(getString(R.string.scan_feedback_scan_key));
            clickListener(getString(R.string.feedback_key));

        }
    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        if (preference != null) {

            // Attaching the listener first means later edits update the summary. The direct call
            // below covers the value already stored.
            preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

            // Trigger the listener immediately with the preference's
            // current value.


            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }
    }

    /**
     * Attaches the summary listener and triggers it once with the boolean
     * stored under an empty key.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceForCheckBox(Preference preference) {
        // Set the listener to watch for value changes.
        if (preference != null) {
            preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, PreferenceManager
                    .getDefaultSharedPreferences(preference.getContext()).getBoolean("", false));
        }
    }


    /**
     * Always returns a new object with advertisement mode 1. Values edited on this screen are not
     * read here.
     */
    public static WiSeConnectBleConfigurations getConnectBleConfigurations() {
        WiSeConnectBleConfigurations connectBleConfigurations = new WiSeConnectBleConfigurations();
        connectBleConfigurations.setAdvertisementMode(1);
        return connectBleConfigurations;
    }

}
