/*
 * Horizontal page carousel whose first child must be a Group of pages; setupPages stores that
 * group and must run before any gesture arrives. Dragging shifts the scroller within limits and
 * restyles pages by their stage position. On release, the first page found between stage x -80 and
 * 240 snaps to x 80, or its neighbour does after a fast fling. Pages near x 80 are enlarged and
 * brightened, and the rest are dimmed.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.Gdx;
import com.bradetor.util.GameUtils;

public final class PageScroller extends Group {
	
	Group pages;
	final float maxScale = 1.01f;
	int currentIndex = 0, pendingDirection = 0;
	
	public PageScroller(){
		this.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				SnapshotArray pageArray = pages.getChildren();
				Actor firstPage = (Actor) pageArray.a(0);
				Actor lastPage = (Actor) pageArray.a(pageArray.b-1);
				
				boolean allowMoveX = true;
				
				Vector2 leftMost = pages.localToStageCoordinates(new Vector2(firstPage.getX(), firstPage.getY()));
				Vector2 rightMost = pages.localToStageCoordinates(new Vector2(lastPage.getX(), lastPage.getY()));
				
				// Drags stop once the first page would reach x 240 or the last page would reach
				// -80. For example, the first page at 230 with deltaX 15 is blocked.
				if(leftMost.d + deltaX >= 240) {
					allowMoveX = false;
				}
				if(rightMost.d + deltaX <= -80) {
					allowMoveX = false;
				}
				
				if(allowMoveX) {
					addAction(a.b(deltaX, 0f, 0f, null));
					updateEffects();
				}
				
				// The same child that setupPages stores in pages is made untouchable during a drag
				// and set back to childrenOnly on release.
				getChildren().a(0).setTouchable(Touchable.disabled);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				Gdx.app.a("MyLog", "velocityX: "+velocityX);
				
				// A fling only sets a direction, which touchUp applies. No direction is set when
				// already at the first or last page.
				if(velocityX > 800 && currentIndex>0) {
					pendingDirection = -1;
				}else if(velocityX < -800 && currentIndex<pages.getChildren().b - 1) {
					pendingDirection = 1;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.a("MyLog", "touch up: "+x);
				
				// Any move left over from panning is dropped before the snap move is added.
				clearActions();
				
				// snap to the page inside the focus area, or to its neighbour after a fling
				for(int i=0; i<pages.getChildren().b; i++) {
					Actor child = pages.getChildren().a(i);
					
					Vector2 pos = pages.localToStageCoordinates(new Vector2(child.getX(), child.getY()));
					
					if(pos.d>=-80 && pos.d<240) {
						if(i == currentIndex && pendingDirection!=0) {
							// With the current page at x 100 and direction 1, the offset is -320 +
							// 80 - 100 = -340.
							addAction(a.b(pendingDirection*-320 + 80 - pos.d, 0f, 0.4f, null));
							applyDimEffect(pages.getChildren().a(currentIndex));
							currentIndex = i+pendingDirection;
							applyFocusEffect(pages.getChildren().a(currentIndex), 0);
							pendingDirection = 0;
						}else {
							pendingDirection = 0;
							// Without a pending fling for the current page, the page found is
							// moved to x 80 and becomes current.
							addAction(a.b(-pos.d+80, 0f, 0.4f, null));
							applyFocusEffect(child, 0);
							currentIndex = i;
						}
						break;
					}
				}
				
				
				Gdx.app.a("MyLog", "CurrentIndex: "+currentIndex);
				
				getChildren().a(0).setTouchable(Touchable.childrenOnly);
			}
		});
	}
	
	public final void setupPages() {
		pages = (Group) this.getChildren().a(0);
		
		for(Actor page: pages.getChildren()) {
			applyDimEffect(page);
		}
		
		applyFocusEffect(pages.getChildren().a(0), 0);
	}
	
	final void updateEffects() {
		for(Actor page: pages.getChildren()) {
			Vector2 pos = pages.localToStageCoordinates(new Vector2(page.getX(), page.getY()));
			
			Gdx.app.a("MyLog", "X: "+pos.d+"\t\tY: "+pos.e);
			if(pos.d>=-80 && pos.d<240) {
				applyFocusEffect(page, Math.abs(pos.d-80));
			}else {
				applyDimEffect(page);
			}
		}
		
		Gdx.app.a("MyLog", "\n\n\n");
	}
	
	private static void applyFocusEffect(Actor to, float distance) {	
		// At distance 0 the values are 1.01 and full white. At distance 160, the edge of the
		// range, they reach 1.0 and 0.6, the same values applyDimEffect uses, so a page crosses
		// the edge without a jump.
		to.addAction(a.c(1.01f - distance/16000, 1.01f-distance/16000, 0f, null));
		GameUtils.setColorRecursive((Group)to, new Color(1f-distance/400,1f-distance/400,1f-distance/400,1f));
	}
	
	private static void applyDimEffect(Actor to) {
		to.addAction(a.c(1f, 1f, 0f, null));
		GameUtils.setColorRecursive((Group)to, new Color(.6f,.6f,.6f,1f));
	}
}
