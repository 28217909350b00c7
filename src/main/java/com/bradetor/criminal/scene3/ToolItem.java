/*
 * Makes a copy of a scene Image that the player can click to store in the first free ToolBox slot,
 * scaled to fit a 50-unit cell. While the item is in the scene, a click disables touch and calls
 * returnToSlot. That method animates the item, then places it in a slot or, when every slot is
 * full, puts it back where it was. Once the item is stored, its listeners are replaced: items with
 * stayOnTarget become selectable through select, and the others show an enlarged preview while
 * pressed.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bradetor.criminal.SoundPlayer;

public class ToolItem extends Image {
	private final float cellSize = 50;
	private ToolBox toolBox;
	private Drawable originalDrawable;
	Drawable normalDrawable;
	private Drawable selectedDrawable;
	private Image zoomPreview;
	/**
	 * True for every constructor except the byte overload. It decides whether a stored item can be
	 * selected and whether ToolBox picks it after compaction.
	 */
	boolean stayOnTarget;

	public ToolItem(ToolBox toolBox, Image sourceItem, Drawable normalDrawable, Drawable selectedDrawable, boolean stayOnTarget){
		super(sourceItem.b_3);
		setName(sourceItem.getName());
		this.toolBox = toolBox;
		this.originalDrawable = sourceItem.b_3;
		this.normalDrawable = normalDrawable;
		this.selectedDrawable = selectedDrawable;
		this.stayOnTarget = stayOnTarget;
		setPosition(sourceItem.getX(), sourceItem.getY());
		if(getName().equals("key") || getName().equals("keys")){
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundPlayer.playKeySound();
					// Touch on the event's c actor stays off while the item animates; returnToSlot
					// switches the item's touch back on.
					event.c.setTouchable(Touchable.disabled);
					returnToSlot();
				}
			});
		}else{
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					event.c.setTouchable(Touchable.disabled);
					returnToSlot();
				}
			});
		}
	}
	
	public ToolItem(ToolBox toolBox, Image sourceItem){
		this(toolBox, sourceItem, sourceItem.b_3, null, true);
	}
	
	public ToolItem(ToolBox toolBox, Image sourceItem, Drawable normalDrawable){
		this(toolBox, sourceItem, normalDrawable, null, true);
	}
	
	/**
	 * The byte only picks this overload, which gives the item stayOnTarget false.
	 */
	public ToolItem(ToolBox toolBox, Image sourceItem, Drawable normalDrawable, byte v){
		this(toolBox, sourceItem, normalDrawable, null, false);
	}
	
	@Override
	public boolean addListener(EventListener listener){
		// Every listener, including those the constructor and returnToSlot add, goes through
		// super.insertListener instead of the plain add.
		return super.insertListener(listener);
	}
	
	public void returnToSlot(){
		//从场景中搁置到工具箱
		final Group parent = getParent();
		// index and originalPosition are kept so that a failed store can return the item to the
		// same draw position and place.
		final int index = parent.getChildren().a(this, true);
		final Vector2 originalPosition = new Vector2(getX(), getY());
		remove();
		toolBox.hint.removeHint(this);
		// Re-adding the item to the same parent puts it last among its siblings, so it is drawn
		// above them while it animates.
		parent.addActor(this);
		//动画效果
		addAction(Actions.a(Actions.c(1.25f, 1.25f, 0.4f, null), Actions.c(1f, 1f, 0.4f, null), Actions.run(new Runnable() {
			@Override
			public void run() {
				//拖放至空工具阀
				ToolBox box = ToolItem.this.toolBox;
				ToolItem item = ToolItem.this;

				//设定最初位置
				item.setPosition(0, 0);

				//依次遍历工具阀，直至找到空阀（或者找不到）。
				boolean success = false;
				for(Actor actor : box.toolGroup.getChildren()){
					Group slot = (Group)actor;
					if(slot.getChildren().b < 2){
						success = true;
						//放进去
						slot.addActor(item);
						//缩放到物品栏内
						item.setDrawable(item.normalDrawable);
						// e() and f() are used as width and height, and the larger of their two
						// ratios to cellSize sets the size. Example: a 100 by 60 drawable gives
						// ratios 2 and 1.2, so the item becomes 50 by 30 and moves from 0,0 to
						// 4,14. A 40 by 30 drawable keeps its size and moves to 9,14.
						float scaleXY = item.normalDrawable.e() / cellSize;
						float scaleY = item.normalDrawable.f() / cellSize;
						if(!(scaleXY > scaleY))
							scaleXY = scaleY;
						if(scaleXY > 1){
							item.setSize(item.normalDrawable.e() / scaleXY, item.normalDrawable.f() / scaleXY);
						}else{
							item.setSize(item.normalDrawable.e(), item.normalDrawable.f());
						}
						item.setPosition(item.getX() + (cellSize - item.getWidth() + 8)/2, item.getY() + (cellSize - item.getHeight() + 8)/2);
						item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);

						// An item is auto-selected only while no slot is selected; an existing
						// selection is left alone.
						if(box.currentSlot == null && item.stayOnTarget){
							item.select();
						}
						break;
					}
				}
				// The item took no clicks while it moved; it keeps its listeners if it goes back.
				item.setTouchable(Touchable.enabled);
				if(!success){
					//回滚
					item.remove();
					parent.addActorAt(index, item);
					item.setPosition(originalPosition.d, originalPosition.e);
				} else {
					// The scene-side click listener is dropped, so clicking a stored item no
					// longer calls returnToSlot.
					clearListeners();
					if(stayOnTarget){
						//点击选中
						addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								select();
							}
						});
					}else{
						//按下时显示放大预览
						if(selectedDrawable == null)
							selectedDrawable = normalDrawable;
						addListener(new ActorGestureListener() {

							@Override
							public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
								if(zoomPreview != null)
									zoomPreview.remove();
							}

							@Override
							public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
								// The preview is built once and reused. Each press adds it to the
								// item's parent, the slot, at an offset in that slot's
								// coordinates, and release removes it.
								if(zoomPreview == null){
									zoomPreview = new Image(selectedDrawable);
									zoomPreview.setPosition(getX() - 10, getY() + 120);
									zoomPreview.setScale(1.5f);
								}
								getParent().addActor(zoomPreview);
							}
						});
					}
				}
			}
		})));
	}

	//选择此物品
	final void select(){
		// The item's parent must be a ToolBox slot whose first child is the frame Image. The
		// previous frame is reset before the new one is marked, so the old selection is not left
		// marked.
		if(toolBox.currentSlot != null)
			((Image)toolBox.currentSlot.getChildren().a(0)).setDrawable(toolBox.defaultDrawable);
		toolBox.currentSlot = getParent();
		((Image)toolBox.currentSlot.getChildren().a(0)).setDrawable(toolBox.selectedDrawable);
	}
}
