/*
 * Splits the SeekBar's single change listener into three separate callbacks, and each callback
 * also receives the bar's tag. Every overload calls the four-argument setListener and passes null
 * for the callbacks it does not take. That method installs one anonymous listener, which forwards
 * each event only to the callbacks that are non-null. A SeekBar holds only one change listener, so
 * each call replaces whatever an earlier call installed.
 */
package com.evrabex.utility;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {


    public interface OnStartTrackingTouch {
        public void onStartTrackingTouch(SeekBar seekBar, Object tag);
    }

    public interface OnStopTrackingTouch {
        public void onStopTrackingTouch(SeekBar seekBar, Object tag);
    }

    public interface OnProgressChanged {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser, Object tag);
    }

    public static void setListener(final SeekBar seekBar, OnProgressChanged progressChanged){
        setListener(seekBar,null,null,progressChanged);
    }

    public static void setListener(final SeekBar seekBar, OnStartTrackingTouch startTrackingTouch){
        setListener(seekBar,startTrackingTouch,null,null);
    }

    public static void setListener(final SeekBar seekBar, OnStopTrackingTouch stopTrackingTouch){
        setListener(seekBar,null,stopTrackingTouch,null);
    }

    public static void setListener(final SeekBar seekBar, OnStartTrackingTouch startTrackingTouch, OnStopTrackingTouch stopTrackingTouch){
        setListener(seekBar,startTrackingTouch,stopTrackingTouch,null);
    }

    public static void setListener(final SeekBar seekBar, OnStartTrackingTouch startTrackingTouch, OnProgressChanged progressChanged){
        setListener(seekBar,startTrackingTouch,null,progressChanged);
    }

    public static void setListener(final SeekBar seekBar, OnStopTrackingTouch stopTrackingTouch, OnProgressChanged progressChanged){
        setListener(seekBar,null,stopTrackingTouch,progressChanged);
    }

    /**
     * When all three callbacks are null, the bar's listener is cleared rather than replaced by one
     * that does nothing, so passing only nulls detaches the callbacks from earlier calls.
     */
    public static void setListener(final SeekBar seekBar, final OnStartTrackingTouch startTrackingTouch,final OnStopTrackingTouch stopTrackingTouch, final OnProgressChanged progressChanged){
        if(startTrackingTouch!=null || stopTrackingTouch!=null || progressChanged!=null ){

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(progressChanged!=null){
                        // The tag is read when the event fires, not when the listener is set, so
                        // the callback receives a tag that was changed after registration.
                        progressChanged.onProgressChanged(seekBar,progress,fromUser, seekBar.getTag());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if(startTrackingTouch !=null)
                        startTrackingTouch.onStartTrackingTouch(seekBar, seekBar.getTag());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A stop arrives only after a matching start, but each is forwarded on its
                    // own, so a caller that set only one of them sees unpaired events.
                    if(stopTrackingTouch !=null)
                        stopTrackingTouch.onStopTrackingTouch(seekBar, seekBar.getTag());
                }
            });
        }else{
            seekBar.setOnSeekBarChangeListener(null);
        }
    }


}
