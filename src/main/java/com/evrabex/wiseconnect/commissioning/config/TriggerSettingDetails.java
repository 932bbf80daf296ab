package com.evrabex.wiseconnect.commissioning.config;

/**
 * One PIR trigger entry for commissioning. Type 576 is the trigger-on entry (fade time and
 * intensity); any other type is the trigger-off entry, which also uses level, time and its unit
 * (see PIRTriggerSettings).
 */
public class TriggerSettingDetails {

    int type;
    int fadeTime;
    int intensity;
    int level;
    int time;
    int unit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    public void setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
