/*
 * Holds one suspect's profile strings, public for display, plus package-level conversation
 * indices, callbacks and a killer flag that are set once through the constructors.
 */
package com.bradetor.criminal.casescreen;

public final class Suspect {
    public String icon;
    public String avatar;
    public String name;
    public String detail;
    public String age;
    public String eyes;
    public String weight;
    public String blood;
    int conversationIndex;
    Runnable firstTalk;
    boolean isKiller;
    int afterArrestedConversation;
    Runnable arrestCallback;

    public Suspect(String icon, String avatar, String name, String detail, String age, String eyes, String weight, String blood, int conversationIndex, Runnable firstTalk, boolean isKiller, int afterArrestedConversation, Runnable arrestCallback) {
        this.icon = icon;
        this.avatar = avatar;
        this.name = name;
        this.detail = detail;
        this.age = age;
        this.eyes = eyes;
        this.weight = weight;
        this.blood = blood;
        this.conversationIndex = conversationIndex;
        this.firstTalk = firstTalk;
        this.isKiller = isKiller;
        this.afterArrestedConversation = afterArrestedConversation;
        this.arrestCallback = arrestCallback;
    }

    /**
     * Shorthand for a suspect who is not the killer and has no arrest callback, passing false and
     * null to the full constructor.
     */
    public Suspect(String icon,
                   String avatar,
                   String name, String detail, String age, String eyes, String weight, String blood,
                   int conversationIndex, Runnable firstTalk, int afterArrestedConversation) {
        this(icon, avatar, name, detail, age, eyes, weight, blood, conversationIndex, firstTalk, false, afterArrestedConversation, null);
    }
}
