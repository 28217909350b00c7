/*
 * Maps a game index to a new instance of the matching case screen. Indexes 0 to 4 each select one
 * screen class; any other index produces no screen.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.basement.DangerousGameScreen;
import com.bradetor.criminal.case3.CaseThreeChapter;
import com.bradetor.criminal.office.CaseMenu;
import com.bradetor.criminal.scene.CrisisCase;
import com.bradetor.criminal.aisle.CaseMainScene;

public final class MenuFactory
{
    /**
     * The result is null for any index outside 0 to 4, so callers must check it before use.
     */
    public static CaseScreen createMenu(int gameIndex)
    {
        CaseScreen menu = null;
        switch (gameIndex)
        {
            case 0:
                menu = new CrisisCase();
                break;
            case 1:
                menu = new DangerousGameScreen();
                break;
            case 2:
                menu = new CaseThreeChapter();
                break;
            case 3:
                menu = new CaseMainScene();
                break;
            case 4:
                menu = new CaseMenu();
                break;
            default:
                // Only a message naming the bad index is passed to Gdx.app; menu stays null and is
                // returned as null.
                Gdx.app.a("MyLog", "MenuFactory: " + gameIndex + " out of index.");
        }
        return menu;
    }
}
