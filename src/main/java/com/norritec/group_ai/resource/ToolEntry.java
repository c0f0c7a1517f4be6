/*
 * Describes one AI tool for the catalogue: name, description, url and category flags for chat,
 * image, video, voice, design, audio and coding. Each flag starts false and is turned on by a
 * setter that returns the same entry, so flags are chained onto the constructor call. The two
 * nested comparators order entries by name ignoring case, one ascending and one descending.
 */
package com.norritec.group_ai.resource;

import java.util.Comparator;

public class ToolEntry {
    public int category;
    public String name;
    public String description;
    public String url;
    public boolean isChat;
    public boolean isImage;
    public boolean isVideo;
    public boolean isVoice;
    public boolean isDesign;
    public boolean isAudio;
    public boolean isCoding;

    public ToolEntry(int category, String name, String description, String url) {
        this.category = category;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public boolean isCoding() {
        return isCoding;
    }


    public boolean isVideo() {
        return isVideo;
    }

    public boolean isVoice() {
        return isVoice;
    }

    /**
     * Each setter only sets its flag to true; no method here clears a flag.
     */
    public ToolEntry setChat() {
        isChat = true;
        return this;
    }

    public ToolEntry setImage() {
        isImage = true;
        return this;
    }

    public ToolEntry setAudio() {
        isAudio = true;
        return this;
    }

    public ToolEntry setDesign() {
        isDesign = true;
        return this;
    }

    public ToolEntry setCoding() {
        isCoding = true;
        return this;
    }

    public ToolEntry setVideo() {
        isVideo = true;
        return this;
    }

    public ToolEntry setVoice() {
        isVoice = true;
        return this;
    }


    /*----------------------------- Ascending class ---------------------------------- */
    public static class AscendingNameComparator implements Comparator<ToolEntry> {
        /**
         * Compares letters without case: "Canva" sorts before "ChatGPT" because 'a' comes before
         * 'h'. A null name throws NullPointerException.
         */
        public int compare(ToolEntry left, ToolEntry right) {
            return left.name.compareToIgnoreCase(right.name);
        }
    }

    /*------------------------ Descending order class ----------------- */
    public static class DescendingNameComparator implements Comparator<ToolEntry> {
        public int compare(ToolEntry left, ToolEntry right) {
            // Negating the ascending result reverses the order. Names equal apart from case still
            // compare as 0, so a stable sort keeps their insertion order.
            return -left.name.compareToIgnoreCase(right.name);
        }
    }
}
