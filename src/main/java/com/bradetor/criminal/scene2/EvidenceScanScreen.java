/*
 * Runs a scan mini-game over an evidence picture. Dragging on background moves clipCircleImage and
 * the scanRound group, and moveScan tests the touch point against each unmarked polygon in
 * polygonArray. A hit calls beginScan, whose action on progress ends in scanSuccess, which marks
 * that polygon and counts it. scanning holds the index being scanned or -1, mark flags finished
 * polygons, and current is compared with polygonArray.b to call complete(). adjustUI must run
 * before initEvidence and loadComplete use the groups it looks up, and background and
 * clipCircleImage must be assigned before initEvidence.
 */
package com.bradetor.criminal.scene2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.util.PolygonActor;

public abstract class EvidenceScanScreen extends MiniGameScreen
{
    public Image background;
    protected com.badlogic.gdx.scenes.scene2d.Group scan;
    protected com.badlogic.gdx.scenes.scene2d.Group scanRound;
    protected com.badlogic.gdx.scenes.scene2d.Group scanProgress;
    public PolygonActor clipCircleImage;
    private Actor progress;
    private Actor gameProgress;
    private Label gameProgressText;
    /**
     * Index into polygonArray of the polygon being scanned, or -1 when no scan is running.
     */
    private int scanning = -1;
    /**
     * Number of polygons scanned so far; drives the progress text and the completion check.
     */
    private int current = 0;
    public Array<com.badlogic.gdx.math.Polygon> polygonArray = new Array<com.badlogic.gdx.math.Polygon>(4);
    /**
     * One flag per polygon, with four slots, so polygonArray can hold at most four polygons before
     * indexing here throws.
     */
    private boolean[] mark = new boolean[4];

    public EvidenceScanScreen(Class menuClass)
    {
        super(menuClass);
        loadList.put("sfx/SFX_scan.ogg", com.badlogic.gdx.audio.Sound.class);
    }

    public void initEvidence()
    {
        background.addListener(new DragListener()
        {
            // Clamps the touch to x 60..384 and y 60..336, so a drag to (20, 400) becomes (60,
            // 336). It then centres the clip there and sets the ring at x - 44, y + 154; moveScan
            // undoes that offset, so (200, 100) goes to the ring at (156, 254) and back to (200,
            // 100).
            private void moveTo(float x, float y)
            {
                // keep the scanner inside the evidence picture
                if (x < 60)
                {
                    x = 60;
                }
                else if (x > 384)
                {
                    x = 384;
                }

                if (y < 60)
                {
                    y = 60;
                }
                else if (y > 336)
                {
                    y = 336;
                }
                clipCircleImage.buildPolygon(x, y);
                scanRound.setPosition(x - 44, 154 + y);
                moveScan(scanRound.getX(), scanRound.getY());
            }

            @Override
            public final boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
            {
                showScan(true);

                moveTo(x, y);

                // Returning DragListener's own result lets it keep tracking this pointer, so the
                // drag and release callbacks below still arrive.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public final void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button)
            {
                showScan(false);
                // Releasing the touch drops any scan in progress, so a polygon counts only if it
                // is held until its progress finishes.
                endScan();
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public final void touchDragged(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer)
            {
                moveTo(x, y);
            }
        });

        // The background and the clip share one position, so the local coordinates used by moveTo
        // match for both.
        background.setPosition(18, 215);
        clipCircleImage.setPosition(18, 215);
        // An initial polygon is built while the clip is still hidden, before any touch.
        clipCircleImage.buildPolygon(100, 100);
        clipCircleImage.setVisible(false);
        scan.addActor(background);
        scan.addActor(clipCircleImage);
        scanRound.toFront();
    }

    @Override
    void adjustUI()
    {
        // Only the scan UI is shown; the ring and the progress group stay hidden until a touch or
        // a scan starts.
        uiGroup.findActor("table").setVisible(false);
        scan = uiGroup.findActor("scan");
        scan.setVisible(true);
        scanRound = uiGroup.findActor("scanRound");
        scanRound.setVisible(false);
        scanProgress = uiGroup.findActor("scanProgress");
        scanProgress.setVisible(false);
        progress = scanProgress.findActor("progress");
        gameProgress = scan.findActor("gameProgress");
        gameProgressText = scan.findActor("gameProgressText");
        // With the origin on the left edge, the x scale set from 0 in beginScan grows the bar
        // rightwards from that edge.
        progress.setOrigin(0, progress.getHeight() / 2);
    }

    private void showScan(boolean show)
    {

        if (show)
        {
            SoundPlayer.playScanSound();
            // Clearing first removes a pending hide Runnable from an earlier release, so a quick
            // new press does not get hidden afterwards.
            scanRound.clearActions();
            scanRound.setVisible(true);
            scanRound.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F),
                    com.badlogic.gdx.f.a.a.a.a(1.0F, 0.5F)));
            clipCircleImage.clearActions();
            clipCircleImage.setVisible(true);
            clipCircleImage.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F),
                    com.badlogic.gdx.f.a.a.a.a(1.0F, 0.5F)));
        }
        else
        {
            SoundPlayer.stopScanSound();
            scanRound.clearActions();
            scanRound.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F),
                    com.badlogic.gdx.f.a.a.a.a(new Runnable()
            {
                @Override
                public void run()
                {
                    scanRound.setVisible(false);
                }
            })));
            clipCircleImage.clearActions();
            clipCircleImage.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F),
                    com.badlogic.gdx.f.a.a.a.a(new Runnable()
            {
                @Override
                public void run()
                {
                    clipCircleImage.setVisible(false);
                }
            })));
        }
    }

    /**
     * Empty hook for subclasses, called from scanSuccess once current equals polygonArray.b.
     */
    public void complete()
    {

    }

    private void beginScan()
    {
        scanProgress.clearActions();
        progress.clearActions();
        scanProgress.setVisible(true);
        scanProgress.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F),
                com.badlogic.gdx.f.a.a.a.a(1.0F, 0.5F)));
        // The bar restarts from zero width; the Runnable after progress's action calls
        // scanSuccess, and endScan clears that action, so leaving the polygon early never reports
        // success.
        progress.setScaleX(0);
        progress.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.c(1.0F, 1.0F, 2.0F, null),
                com.badlogic.gdx.f.a.a.a.a(new Runnable()
        {
            @Override
            public void run()
            {
                scanSuccess();
            }
        })));
    }

    @Override
    public void loadComplete()
    {
        super.loadComplete();
        // polygonArray must already be filled when this runs, since its b value goes into the
        // starting text.
        gameProgressText.a("0/ " + polygonArray.b);
    }

    private void scanSuccess()
    {
        // Uses scanning as the index, so this relies on running before endScan resets it to -1.
        mark[scanning] = true;
        current++;
        endScan();
        // current / polygonArray.b gives the fraction passed to gameProgress's action, e.g. 2 of 4
        // gives 0.5; the Runnable then writes "2/ 4" and calls complete() when the two are equal.
        gameProgress.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.c((float) current / polygonArray.b,
                1.0F, 0.5F, null), com.badlogic.gdx.f.a.a.a.a(new Runnable()
        {
            @Override
            public void run()
            {
                gameProgressText.a(current + "/ " + polygonArray.b);
                if (current == polygonArray.b)
                {
                    complete();
                }
            }
        })));
    }

    private void moveScan(float scanX, float scanY)
    {
        // back from the scan ring's position to the touch point
        scanX += 44;
        scanY -= 154;
        // When idle, the first unmarked polygon in index order whose a(scanX, scanY) is true
        // starts a scan.
        if (scanning == -1)
        {
            for (int i = 0; i < polygonArray.b; i++)
            {
                if (!mark[i] && polygonArray.a(i).a(scanX, scanY))
                {
                    beginScan();
                    scanning = i;
                    return;
                }
            }
        }
        else
        {
            // While the touch stays inside the current polygon, nothing changes and its progress
            // keeps running; leaving it ends the scan, and another unmarked polygon under the
            // touch can start at once.
            if (!polygonArray.a(scanning).a(scanX, scanY))
            {
                endScan();
                for (int i = 0; i < polygonArray.b; i++)
                {
                    if (!mark[i] && polygonArray.a(i).a(scanX, scanY))
                    {
                        beginScan();
                        scanning = i;
                        return;
                    }
                }
            }
        }
    }

    private void endScan()
    {
        // Clearing progress's actions cancels the Runnable that would call scanSuccess.
        scanning = -1;
        progress.clearActions();
        scanProgress.clearActions();
        scanProgress.addAction(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.5F),
                com.badlogic.gdx.f.a.a.a.a(new Runnable()
        {
            @Override
            public void run()
            {
                scanProgress.setVisible(false);
            }
        })));

    }
}
