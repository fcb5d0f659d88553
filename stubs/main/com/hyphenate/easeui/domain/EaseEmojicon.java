// Stand-in for EaseUI's EaseEmojicon: one emoji of the emoji menu. The stand-in's emojis are Unicode
// characters, so the text itself is what is shown and sent.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
