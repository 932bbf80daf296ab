/*
 * Resolves every widget of the behaviour configuration layout from an inflated root view and
 * exposes them as public fields, so the dialog can read and write them directly. Its constructor
 * also attaches the single change listener it receives to the six switches. The layout passed in
 * must contain each looked-up id.
 */
package com.evrabex.wiseconnect.configuration;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.evrabex.wiseconnect.R;

/**
 * Holds widget references only. The dialog owns the logic that fills and reads these fields.
 */
public class BehaviourConfigurationView {
    public LinearLayout llParent;
    public TextView tvTitle;
    public EditText etIndex;
    public TextView tv_independentChannel;
    public TextView tv_noChannel;
    public TextView tv_mixing;
    public TextView tv_relayPresent;
    public TextView tv_relayToIntensity;
    public TextView tv_overrideZeroIntensity;
    public TextView tv_addDali;
    public Switch sc_independentChannel;
    /**
     * The spinner gets no listener here. Its adapter and selection are set by the dialog after
     * construction.
     */
    public Spinner sp_noChannel;
    public Switch sc_mixing;
    public Switch sc_relayPresent;
    public Switch sc_relayToIntensity;
    public Switch sc_overrideZeroIntensity;
    /**
     * The dialog treats this switch as inverted relative to the stored DALI value.
     */
    public Switch sc_addDali;
    /**
     * The continue and cancel actions each exist as both a Button and a TextView. The dialog gives
     * all four the same click listener and checks both ids of each pair.
     */
    public Button btn_continue;
    public Button btn_cancelContinue;
    public TextView tv_continue;
    public TextView tv_cancelContinue;
    public RelativeLayout rlConfigurationIndex;
    public RelativeLayout rlIndependentChannel;
    public RelativeLayout rlNumberOfChannel;
    public RelativeLayout rlMixing;
    public RelativeLayout rlRelayPresent;
    public RelativeLayout rlLinkedIntensity;
    public RelativeLayout rlOverrideZeroIntensity;
    public RelativeLayout rl_addDali;

    /**
     * If rootView lacks one of the switch ids, findViewById returns null and the matching
     * setOnCheckedChangeListener call below throws.
     */
    public BehaviourConfigurationView(View rootView, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        llParent = rootView.findViewById(R.id.ll_parent);
        tvTitle = rootView.findViewById(R.id.tv_behavior_title);
        etIndex = rootView.findViewById(R.id.et_index);
        tv_independentChannel = rootView.findViewById(R.id.tv_independentChannel);
        tv_noChannel = rootView.findViewById(R.id.tv_noChannel);
        tv_mixing = rootView.findViewById(R.id.tv_mixing);
        tv_relayPresent = rootView.findViewById(R.id.tv_relayPresent);
        tv_relayToIntensity = rootView.findViewById(R.id.tv_relayToIntensity);
        tv_overrideZeroIntensity = rootView.findViewById(R.id.tv_overrideZeroIntensity);
        tv_addDali = rootView.findViewById(R.id.tv_addDali);
        sc_independentChannel = rootView.findViewById(R.id.sc_independentChannel);
        sp_noChannel = rootView.findViewById(R.id.sp_noChannel);
        sc_mixing = rootView.findViewById(R.id.sc_mixing);
        sc_relayPresent = rootView.findViewById(R.id.sc_relayPresent);
        sc_relayToIntensity = rootView.findViewById(R.id.sc_relayToIntensity);
        sc_overrideZeroIntensity = rootView.findViewById(R.id.sc_overrideZeroIntensity);
        sc_addDali = rootView.findViewById(R.id.sc_addDali);
        // The field name differs from its layout id, btn_configContinue, and the dialog compares
        // clicks against that id.
        btn_continue = rootView.findViewById(R.id.btn_configContinue);
        btn_cancelContinue = rootView.findViewById(R.id.btn_cancelContinue);
        tv_continue = rootView.findViewById(R.id.tv_continue);
        tv_cancelContinue = rootView.findViewById(R.id.tv_cancelContinue);
        rlConfigurationIndex = rootView.findViewById(R.id.rl_configuration_index);
        rlIndependentChannel = rootView.findViewById(R.id.rl_independent_channel);
        rlNumberOfChannel = rootView.findViewById(R.id.rl_number_channel);
        rlMixing = rootView.findViewById(R.id.rl_mixing);
        rlRelayPresent = rootView.findViewById(R.id.rl_relay_present);
        rlLinkedIntensity = rootView.findViewById(R.id.rl_linked_intensity);
        rlOverrideZeroIntensity = rootView.findViewById(R.id.rl_override_zero_intensity);
        rl_addDali = rootView.findViewById(R.id.rl_addDali);


        // The same listener instance goes to every switch, so it must distinguish them by getId.
        // The dialog does this for sc_mixing.
        sc_independentChannel.setOnCheckedChangeListener(checkedChangeListener);
        sc_mixing.setOnCheckedChangeListener(checkedChangeListener);
        sc_relayPresent.setOnCheckedChangeListener(checkedChangeListener);
        sc_relayToIntensity.setOnCheckedChangeListener(checkedChangeListener);
        sc_overrideZeroIntensity.setOnCheckedChangeListener(checkedChangeListener);
        sc_addDali.setOnCheckedChangeListener(checkedChangeListener);

    }
}
