/*
 * Adds a drag tutorial on top of the camera zoom pan. While the hand hint shows, it follows the
 * scene's horizontal offset. Past -300 the hand is removed and the arrow is set up over the
 * bowknot.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;

public final class SceneDragListener extends CameraZoomListener {
	private Group scene;
	private Actor hand;
	private Actor arrow;

	public SceneDragListener(Group scene, Actor hand, Actor arrow) {
		super(scene);
		this.scene = scene;
		this.hand = hand;
		this.arrow = arrow;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		if(hand.isVisible()) {
			// The hand moves at half the scene's speed the other way: scene x -200 puts it at 320
			// + 100 = 420.
			hand.setX(320 - scene.getX()/2);
		}
		if(scene.getX() < -300 && !arrow.isVisible()) {
			//隐藏手势提示
			hand.remove();
			//显示箭头
			arrow.clearActions();
			arrow.addAction(Actions.a(1, 0));
			arrow.addAction(
				Actions.b(Actions.a(
					Actions.b(0, 20, 0.3f, Interpolation.pow2Out),
					Actions.b(0, -20, 0.3f, Interpolation.d)
				))
			);
			Actor bowknot = scene.findActor("bowknot");
			// If bowknot is missing or detached the arrow stays hidden, so this branch runs again
			// on later pans; the cast expects a DraggableEvidence.
			if(bowknot != null && bowknot.getParent() != null) {
				bowknot.clearListeners();
				DraggableEvidence bowknotEvidence = (DraggableEvidence)bowknot;
				bowknot.addListener(new DraggableEvidence.ArrowClickListener(bowknotEvidence, arrow));
				arrow.setPosition(bowknot.getX(), bowknot.getY() + 50);
				arrow.setVisible(true);
			}
		}
	}
}
