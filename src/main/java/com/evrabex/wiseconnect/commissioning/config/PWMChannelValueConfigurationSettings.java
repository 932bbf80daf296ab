/*
 * Plain holder for per-channel PWM values and a PWM frequency. Channels 1 and 2 each have minimum
 * PWM levels for turn-on, turn-off, fade-off and ramp, plus a duty cycle; channels 3 to 5 each
 * have a single minimum. The class does not implement Parcelable, so it has no CREATOR or
 * writeToParcel and cannot be written into a Parcel directly. Getters and setters copy values
 * straight in and out with no range checks.
 */
package com.evrabex.wiseconnect.commissioning.config;

public class PWMChannelValueConfigurationSettings {
    /**
     * Every int field starts at -1 rather than 0. No setter checks ranges, so callers can store
     * any int, and a -1 stays until a setter replaces it.
     */
    int ch1turnOnMinPwm=-1;
    int ch2turnOnMinPwm=-1;
    int ch1turnOffMinPwm=-1;
    int ch2turnOffMinPwm=-1;
    int ch1fadeOffMinPwm=-1;
    int ch2fadeOffMinPwm=-1;

    int ch1RampMinPwm=-1;
    int ch2RampMinPwm=-1;

    int ch3MinPwm=-1;
    int ch4MinPwm=-1;
    int ch5MinPwm=-1;

    int ch1DutyCycle=-1;
    int ch2DutyCycle=-1;

    /**
     * The frequency is a long, unlike the other fields, and starts at 0 instead of -1. An
     * untouched object therefore holds 0 here and -1 in every int field.
     */
    long pwmFrequency=0;

    public int getCh1RampMinPwm() {
        return ch1RampMinPwm;
    }

    public void setCh1RampMinPwm(int ch1RampMinPwm) {
        this.ch1RampMinPwm = ch1RampMinPwm;
    }

    public int getCh2RampMinPwm() {
        return ch2RampMinPwm;
    }

    public void setCh2RampMinPwm(int ch2RampMinPwm) {
        this.ch2RampMinPwm = ch2RampMinPwm;
    }

    public long getPwmFrequency() {
        return pwmFrequency;
    }

    public void setPwmFrequency(long pwmFrequency) {
        this.pwmFrequency = pwmFrequency;
    }

    public int getCh1turnOnMinPwm() {
        return ch1turnOnMinPwm;
    }

    public void setCh1turnOnMinPwm(int ch1turnOnMinPwm) {
        this.ch1turnOnMinPwm = ch1turnOnMinPwm;
    }

    public int getCh2turnOnMinPwm() {
        return ch2turnOnMinPwm;
    }

    public void setCh2turnOnMinPwm(int ch2turnOnMinPwm) {
        this.ch2turnOnMinPwm = ch2turnOnMinPwm;
    }

    public int getCh1turnOffMinPwm() {
        return ch1turnOffMinPwm;
    }

    public void setCh1turnOffMinPwm(int ch1turnOffMinPwm) {
        this.ch1turnOffMinPwm = ch1turnOffMinPwm;
    }

    public int getCh2turnOffMinPwm() {
        return ch2turnOffMinPwm;
    }

    public void setCh2turnOffMinPwm(int ch2turnOffMinPwm) {
        this.ch2turnOffMinPwm = ch2turnOffMinPwm;
    }

    public int getCh3MinPwm() {
        return ch3MinPwm;
    }

    public void setCh3MinPwm(int ch3MinPwm) {
        this.ch3MinPwm = ch3MinPwm;
    }

    public int getCh4MinPwm() {
        return ch4MinPwm;
    }

    public void setCh4MinPwm(int ch4MinPwm) {
        this.ch4MinPwm = ch4MinPwm;
    }

    public int getCh5MinPwm() {
        return ch5MinPwm;
    }

    public void setCh5MinPwm(int ch5MinPwm) {
        this.ch5MinPwm = ch5MinPwm;
    }

    public int getCh1DutyCycle() {
        return ch1DutyCycle;
    }

    public void setCh1DutyCycle(int ch1DutyCycle) {
        this.ch1DutyCycle = ch1DutyCycle;
    }

    public int getCh2DutyCycle() {
        return ch2DutyCycle;
    }

    public void setCh2DutyCycle(int ch2DutyCycle) {
        this.ch2DutyCycle = ch2DutyCycle;
    }

    public int getCh1fadeOffMinPwm() {
        return ch1fadeOffMinPwm;
    }

    public void setCh1fadeOffMinPwm(int ch1fadeOffMinPwm) {
        this.ch1fadeOffMinPwm = ch1fadeOffMinPwm;
    }

    public int getCh2fadeOffMinPwm() {
        return ch2fadeOffMinPwm;
    }

    public void setCh2fadeOffMinPwm(int ch2fadeOffMinPwm) {
        this.ch2fadeOffMinPwm = ch2fadeOffMinPwm;
    }
}
