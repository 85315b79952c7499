package com.selravo.simcardinfo.views;

public interface BubbleTextGetter {
    /**
     * Get the text to show in bubble
     *
     * @param pos the position
     * @return the text to show in bubble when the bubble is at this position
     */
    String getTextToShowInBubble(int pos);
}
