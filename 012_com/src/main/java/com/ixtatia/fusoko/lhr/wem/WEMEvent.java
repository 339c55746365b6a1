/*
 * Holds one event's texts, icons, sound and integer event type; all fields are final, set once by
 * the constructor and read through plain getters.
 */
package com.ixtatia.fusoko.lhr.wem;

import java.util.List;

/**
 * 
 * Data of a WEM-Event: texts, icons, sound and event type.
 */
public class WEMEvent {

    private final String[] texts;
    private final List<WEMIcon> icons;
    private final WEMSound sound;
    private final int ereignisTyp;

    public WEMEvent(String[] texts, List<WEMIcon> icons, WEMSound sound, int ereignisTyp) {
        this.texts = texts;
        this.icons = icons;
        this.sound = sound;
        this.ereignisTyp = ereignisTyp;
    }

    public int getEreignisTyp() {
        return ereignisTyp;
    }

    /**
     * The stored array itself is returned, so changes a caller makes to it show in this event.
     */
    public String[] getTexts() {
        return texts;
    }

    public List<WEMIcon> getIcons() {
        return icons;
    }

    public WEMSound getSound() {
        return sound;
    }
}
