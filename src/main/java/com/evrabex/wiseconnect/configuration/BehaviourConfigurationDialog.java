/*
 * Collects a lighting behaviour configuration from the user in a dialog and returns it through
 * BehaviourSettingListener. A caller can pass existing settings with setBehaviourSetting before
 * the dialog is created. onCreate then inflates the layout, wraps it in a
 * BehaviourConfigurationView, fills the channel spinner and prefills the widgets from those
 * settings. The continue controls validate the index and write each widget back into the settings
 * object, creating one when none was given, before reporting it. The cancel controls report
 * onCancelAndContinue instead. User switch changes are also forwarded to an optional outside
 * listener.
 */
package com.evrabex.wiseconnect.configuration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.evrabex.wiseconnect.R;
import com.evrabex.wiseconnect.commissioning.config.BehaviourSettings;

public class BehaviourConfigurationDialog extends AlertDialog {

    /**
     * Null until onCreate runs initView, so getConfigView returns null if it is called before the
     * dialog is shown.
     */
    private BehaviourConfigurationView configView;
    private BehaviourSettingListener mListener;
    private Context mContext;
    private BehaviourSettings behaviourSettings;
    /**
     * Optional listener set through setCheckedChangeListener. It is read at each toggle, so
     * setting it later still takes effect.
     */
    private CompoundButton.OnCheckedChangeListener changeListener;

    /**
     * One instance is attached to all six switches, so it tells them apart by view id.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButtonArg, boolean isChecked) {
            // The setChecked calls in initView leave the switch unpressed, so prefilling neither
            // relabels nor forwards. Only touch-driven toggles reach the branch below.
            if (compoundButtonArg.isPressed()) {
                // Only the mixing switch has a label that follows its state: checked shows the
                // external text and unchecked shows the internal text.
                if (compoundButtonArg.getId() == R.id.sc_mixing){
                    if (isChecked) {
                        configView.tv_mixing.setText(mContext.getString(R.string.externalMixing));
                    }else{
                        configView.tv_mixing.setText(mContext.getString(R.string.internalMixing));
                    }
                }
                if(changeListener != null){
                    changeListener.onCheckedChanged(compoundButtonArg,isChecked);
                }

            }

        }
    };

    public BehaviourConfigurationDialog(Context context, BehaviourSettingListener behaviourSettingListener) {
        super(context);
        mContext = context;
        this.mListener = behaviourSettingListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(mContext, R.layout.layout_behaviour_configuration, null);
        setContentView(rootView);
        initView(rootView);
    }

    private void initView(View rootView) {
        // Passing the listener here wires it to the switches before any prefill below, which is
        // why the isPressed filter is needed.
        configView = new BehaviourConfigurationView(rootView, checkedChangeListener);

        String[] channelOptions = mContext.getResources().getStringArray(R.array.no_channel);
        ArrayAdapter<String> channelAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, channelOptions);
        channelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        configView.sp_noChannel.setAdapter(channelAdapter);

        // Prefill happens only if setBehaviourSetting was called before onCreate. Otherwise the
        // widgets keep their layout defaults.
        if (behaviourSettings != null) {
            configView.etIndex.setText("" + behaviourSettings.getIndex());
            // Flags are stored as ints where 1 means on. Any other value leaves the switch off.
            configView.sc_mixing.setChecked(behaviourSettings.getMixing() == 1);
            configView.sc_independentChannel.setChecked(behaviourSettings.getIndependentChannels() == 1);
            configView.sc_overrideZeroIntensity.setChecked(behaviourSettings.getOverrideZeroIntensityForOn() == 1);
            configView.sc_relayPresent.setChecked(behaviourSettings.getRelayPresent() == 1);
            configView.sc_relayToIntensity.setChecked(behaviourSettings.getRelayLinkToIntensity() == 1);
            // The DALI flag is inverted, so a stored 0 turns the switch on. Saving mirrors this at
            // the setDaliConfiguration call.
            configView.sc_addDali.setChecked(behaviourSettings.getDaliConfiguration() == 0);
            // The spinner entry is matched by text, so a channel count of 2 selects the entry "2".
            int position = channelAdapter.getPosition(String.valueOf(behaviourSettings.getNumberOfChannels()));
            configView.sp_noChannel.setSelection(position);
        }

        // Sets the mixing label for the starting state, because the listener skips the
        // programmatic prefill.
        if (configView.sc_mixing.isChecked()) {
            configView.tv_mixing.setText(mContext.getString(R.string.externalMixing));
        } else {
            configView.tv_mixing.setText(mContext.getString(R.string.internalMixing));
        }

        setEventListeners();
    }

    private void setEventListeners() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.btn_configContinue || v.getId() == R.id.tv_continue) {
                    // validateIndex returns true on error. The click stops here and the dialog
                    // stays open with the error shown on the field.
                    if (validateIndex()) {

                        return;
                    }
                    // A settings object supplied by the caller is modified in place and then
                    // handed back to the listener.
                    if (behaviourSettings == null) {
                        behaviourSettings = new BehaviourSettings();
                    }
                    // Each spinner entry must parse as an integer, or Integer.valueOf throws here.
                    behaviourSettings.setNumberOfChannels(Integer.valueOf(configView.sp_noChannel.getSelectedItem().toString()));
                    // Parsing cannot fail here, because validateIndex has already accepted this
                    // trimmed text as 0–255.
                    behaviourSettings.setIndex(Integer.valueOf(configView.etIndex.getText().toString().trim()));
                    behaviourSettings.setMixing(configView.sc_mixing.isChecked() ? 1 : 0);
                    behaviourSettings.setIndependentChannels(configView.sc_independentChannel.isChecked() ? 1 : 0);
                    behaviourSettings.setOverrideZeroIntensityForOn(configView.sc_overrideZeroIntensity.isChecked() ? 1 : 0);
                    behaviourSettings.setRelayLinkToIntensity(configView.sc_relayToIntensity.isChecked() ? 1 : 0);
                    behaviourSettings.setRelayPresent(configView.sc_relayPresent.isChecked() ? 1 : 0);
                    // DALI configuration is stored inverted relative to the switch
                    behaviourSettings.setDaliConfiguration((configView.sc_addDali.isChecked() ? 1 : 0) == 1 ? 0 : 1);
                    mListener.onBehaviourSet(behaviourSettings);
                    dismiss();
                }
                else if (v.getId() == R.id.btn_cancelContinue || v.getId() == R.id.tv_cancelContinue) {
                    mListener.onCancelAndContinue();
                }
                // This call is what closes the dialog on the cancel path.
                dismiss();
            }
        };
        configView.btn_continue.setOnClickListener(clickListener);
        configView.btn_cancelContinue.setOnClickListener(clickListener);
        configView.tv_continue.setOnClickListener(clickListener);
        configView.tv_cancelContinue.setOnClickListener(clickListener);

    }

    /**
     * Returns true when the index is invalid. For example, "" and "abc" keep the message, "300"
     * parses but is out of range, and "42" clears the error so the method returns false.
     */
    private boolean validateIndex() {
        boolean isError = false;
        String indexStr = configView.etIndex.getText().toString().trim();
        String errorIndex = "Enter value between 0-255";
        if (!TextUtils.isEmpty(indexStr)) {
            try {
                int index = Integer.parseInt(indexStr);
                if (index >= 0 && index <= 255) {
                    errorIndex = null;
                }
            } catch (NumberFormatException ex) {
                // non-numeric input keeps the error
            }
        }
        if (errorIndex != null) {
            isError = true;
            configView.etIndex.setError(errorIndex);
        }
        return isError;
    }

    public interface BehaviourSettingListener {
        void onBehaviourSet(BehaviourSettings behaviourSetting);

        void onCancelAndContinue();
    }

    public BehaviourConfigurationView getConfigView() {
        return configView;
    }

    /**
     * Must be called before the dialog is first shown, because initView reads it only once, in
     * onCreate.
     */
    public void setBehaviourSetting(BehaviourSettings behaviourSettings) {
        this.behaviourSettings = behaviourSettings;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener changeListener){
        this.changeListener = changeListener;
    }

}
