/*
 * Builds the tool bar from actors of a loaded layout group and keeps six tool slots, each a Group
 * whose first child is its frame Image and whose later child, when present, is the stored
 * ToolItem. ToolItem.returnToSlot fills the first slot holding only its frame, and ToolItem.select
 * marks a slot through currentSlot and the two drawables. returnCurrentItem takes the selected
 * item away, shifts later items into the gap and selects the first stored item with stayOnTarget
 * set.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.HintQueue;
import com.bradetor.util.PressScaleListener;

final public class ToolBox extends Group{
	public HintQueue hint;
	/**
	 * Slot whose frame currently shows selectedDrawable, or null when nothing is selected; set by
	 * ToolItem.select and cleared by returnCurrentItem.
	 */
	Group currentSlot = null;
	Drawable defaultDrawable, selectedDrawable;
	public Group toolGroup;

	public void returnCurrentItem(){
		final ToolItem item = getCurrentItem();
		if(item != null){
			item.addAction(Actions.a(Actions.c(1.5f, 1.5f, 0.1f, null), Actions.a(0.2f), Actions.b(Actions.c(2f, 2f, 0.1f, null), Actions.a(0f, 0.1f)), Actions.run(new Runnable() {
				@Override
				public void run() {
					item.remove();
				}
			})));
		}
		((Image)currentSlot.getChildren().a(0)).setDrawable(defaultDrawable);
		this.currentSlot = null;
		addAction(Actions.a(Actions.a(0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {//补满工具阀间的空缺
				Group previousSlot = null;
				for(Actor actor : toolGroup.getChildren()){
					Group slot = (Group)actor;
					// One forward pass moves an item back into the slot before it when that slot
					// holds only its frame. The moved item keeps its local position, so it sits in
					// the same place inside its new slot. Example: slots [empty, A, B] become [A,
					// B, empty], because slot 1 is empty again by the time B is checked.
					if(previousSlot != null && previousSlot.getChildren().b < 2 && slot.getChildren().b > 1){
						previousSlot.addActor(slot.getChildren().a(1));
					}
					previousSlot = slot;
				}
				// With currentSlot cleared, the first stored item with stayOnTarget set becomes
				// the selection.
				for(Actor actor : toolGroup.getChildren()){
					Group slot = (Group)actor;
					if(slot.getChildren().b > 1){
						ToolItem item = (ToolItem)slot.getChildren().a(1);
						if(item.stayOnTarget){
							item.select();
							break;
						}
					}
				}
			}
		})));
	}

	ToolBox(Group editorGroup, HintQueue hint){
		addActor(editorGroup.findActor("TopBg"));
		this.hint = hint;
		Actor pause = editorGroup.findActor("PauseButton");
		Actor back = editorGroup.findActor("ReturnButton");
		notebookImage = editorGroup.findActor("notebook");
		Actor hintCount = editorGroup.findActor("HintCount");
		pause.addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showPauseGame();
			}
		});
		back.addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Replays a BACKSPACE key-up on the current input processor, so the button follows
				// the same back handling as the key, such as TracingScene.keyUp.
				Gdx.d.getInputProcessor().keyUp(Input.Keys.BACKSPACE);
			}
		});
		addActor(pause);
		addActor(back);
		addActor(notebookImage);
		addActor(editorGroup.findActor("round"));
		addActor(hintCount);
		addActor(editorGroup.findActor("BottomBg"));
		//工具栏管理初始化
		defaultDrawable = ((Image)editorGroup.findActor("ToolBox0")).b_3;
		selectedDrawable = ((Image)editorGroup.findActor("ToolBoxSelected")).b_3;
		toolGroup = new Group();
		// Frames ToolBox0 to ToolBox5 are each wrapped in a slot Group placed where the frame was,
		// and the frame moves to 0,0 inside it. Adding the frame first makes it the first child
		// that select and returnCurrentItem recolour.
		for(int i = 0; i < 6; i++){
			Actor frame = editorGroup.findActor("ToolBox" + i);
			Group slot = new Group();
			slot.setPosition(frame.getX(), frame.getY());
			frame.setPosition(0, 0);
			slot.addActor(frame);
			toolGroup.addActor(slot);
		}
		addActor(toolGroup);
	}

	public String getCurrentItemName(){
		// Returns the empty string, not null, when nothing is selected or the selected slot holds
		// only its frame.
		if(currentSlot != null && currentSlot.getChildren().b > 1){
			return currentSlot.getChildren().a(1).getName();
		}
		return "";
	}

	//返回当前选中物品
	public ToolItem getCurrentItem(){
		if(currentSlot != null && currentSlot.getChildren().b > 1){
			return (ToolItem)currentSlot.getChildren().a(1);
		}
		return null;
	}

	public Actor notebookImage;
}
