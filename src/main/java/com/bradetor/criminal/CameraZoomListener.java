/*
 * Pinch and drag handling for a scene group. A widening pinch enlarges the scene around the touch
 * point and limits later drags to bounds worked out from that point. A closing pinch or closeZoom
 * returns the scene to normal. When the scene is not zoomed, drags only move it horizontally
 * between x -480 and 0.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Gdx;

public class CameraZoomListener extends ActorGestureListener{
	private static final float zoomRate = 1.5f;

	private Group scene;
	public boolean zoom = false;
	public float minX, maxX, minY, maxY;
	
	public CameraZoomListener(Group scene){
		this.scene = scene;
	}
	
	@Override
	public void zoom(InputEvent event, float initialDistance, float distance) {
		// Zooming in needs a distance above 1.5 times the starting one, and zooming out needs one
		// below 0.7 times it. The zoom flag keeps either branch from firing twice in a row.
		if(distance>initialDistance*zoomRate && !zoom) {
			
			float pivotX = event.j - scene.getX();
			float pivotY = event.k;
			scene.setOrigin(pivotX, pivotY);
			
			setBound(scene.getOriginX(), scene.getOriginY());
			
			scene.addAction(com.badlogic.gdx.f.a.a.a.c(zoomRate, zoomRate, 0.1f, null));
			zoom = true;
		}else if(distance<initialDistance*0.7 && zoom){
			closeZoom();
		}

	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		if(zoom) {
			Vector2 judged = judgeBound(scene.getX()+deltaX, scene.getY()+deltaY);
			scene.setPosition(judged.d, judged.e);
			
			Gdx.app.a("MyLog", judged.d+"..."+ judged.e);
		}else{
			float stageX = scene.getX()+deltaX;
			if(stageX>0){
				stageX = 0;
			}else if(stageX< -480){
				stageX = -480;
			}
			scene.setX(stageX);
		}
	}


	
	/**
	 * With origin (480, 340) the bounds come out as x -720..240 and y -155..155.
	 */
	private void setBound(float originX, float originY){
		minX = -(960-originX)/2 -480;
		maxX = originX/2;
		minY = -(680 - originY)/2 + 15;
		maxY = originY/2 - 15;
	}
	
	private Vector2 judgeBound(float x, float y){
		Vector2 pos = new Vector2(x, y);
		if(x>maxX){
			pos.d = maxX;
		}else if(x<minX){
			pos.d = minX;
		}
		
		if(y>maxY){
			pos.e = maxY;
		}else if(y<minY){
			pos.e = minY;
		}
		
		return pos;
	}
	
	public void closeZoom(){
		// The x clamp uses the same range as unzoomed panning, so the scene returns inside it.
		if(zoom){
			zoom = false;
			float x = scene.getX();
			if(x<-480){
				x = -480;
			}else if(x>0){
				x = 0;
			}
			
			scene.addAction(com.badlogic.gdx.f.a.a.a.b(
					com.badlogic.gdx.f.a.a.a.a(x, 0f, 0.07f, null),
					com.badlogic.gdx.f.a.a.a.c(1f, 1f, 0.1f, null)));
		}
	}
}
