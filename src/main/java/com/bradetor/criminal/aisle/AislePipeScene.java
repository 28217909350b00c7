/*
 * Runs the aisle scene and its pipe puzzle. init builds the UI from the aisle layout and atlas,
 * turns the scene's key and axe images into tool items, and fills an undirected 19-node pipe
 * graph. Placing a key on one of twelve valve triggers closes that node, and clicking the placed
 * key reopens it. Each change calls judgePipe, which reruns searchGraph from node 0, shows or
 * hides the outlet overlays, and reveals the open door once only node 16 is still reached.
 * doorOpen advances factory progress behind a dialog when the player is at the aisle step.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene3.RotatingLockDial;
import com.bradetor.criminal.scene3.TracingScene;
import com.bradetor.criminal.scene3.ToolItem;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class AislePipeScene extends TracingScene {
	Group pipeScene;
	/**
	 * Sizes all three arrays and bounds the search loops; edge indices in init run from 0 to 18.
	 */
	private final int nodeCount = 19;
	/**
	 * Overlays for nodes 13, 14, 15, 17 and 18, in that order, shown while the search reaches
	 * them.
	 */
	private Actor[] foreground=new Actor[5];
	private Actor counter;
	/**
	 * Adjacency matrix; init sets each edge in both directions because searchGraph reads only
	 * graph[now][i].
	 */
	private boolean[][] graph=new boolean[nodeCount][nodeCount];
	/**
	 * Filled by searchGraph: true for each node reachable from node 0.
	 */
	private boolean[] mark=new boolean[nodeCount];
	/**
	 * Closed valves; only indices 1 to 12 are ever set, by the valve triggers, so node 0 and nodes
	 * 13 to 18 are never blocked.
	 */
	private boolean[] markClose=new boolean[nodeCount];
	private Actor doorOpen;	
	
	public AislePipeScene(){
		super(CaseMainScene.class, 2);
		className=getClass().getName();
	}	

	@Override
	public void loadAssets() {
		loadList.put("sfx/SFX_wrench.ogg", com.badlogic.gdx.audio.Sound.class);
		loadList.put("case/Case4/Aisle.atlas", TextureAtlas.class);
	}
	
	@Override
	public void init() {
		TextureAtlas atlas=MainGame.getInstance().assetManager.a("case/Case4/Aisle.atlas");
		List<TextureAtlas> atlasList=new ArrayList<TextureAtlas>();
		atlasList.add(atlas);
		CocoStudioUIEditor editor=new CocoStudioUIEditor(Gdx.files.b("case/Case4/aisle.json"), atlasList);
		editor.createGroup();
		
		rootScene = editor.findActor("aisle");
		stage.a(rootScene); 
		//pipe
		graph[0][3]=graph[3][0]=true;
		graph[0][4]=graph[4][0]=true;
		graph[0][5]=graph[5][0]=true;
		graph[1][2]=graph[2][1]=true;
		graph[1][3]=graph[3][1]=true;
		graph[1][4]=graph[4][1]=true;
		graph[1][7]=graph[7][1]=true;
		graph[1][8]=graph[8][1]=true;
		graph[1][10]=graph[10][1]=true;
		graph[1][11]=graph[11][1]=true;
		graph[2][9]=graph[9][2]=true;
		graph[3][4]=graph[4][3]=true;
		graph[3][5]=graph[5][3]=true;
		graph[3][7]=graph[7][3]=true;
		graph[3][8]=graph[8][3]=true;
		graph[3][10]=graph[10][3]=true;
		graph[3][11]=graph[11][3]=true;		
		graph[4][5]=graph[5][4]=true;
		graph[4][7]=graph[7][4]=true;
		graph[4][8]=graph[8][4]=true;
		graph[4][10]=graph[10][4]=true;
		graph[4][11]=graph[11][4]=true;
		graph[5][6]=graph[6][5]=true;		
		graph[6][10]=graph[10][6]=true;
		graph[6][12]=graph[12][6]=true;
		graph[6][16]=graph[16][6]=true;
		graph[7][8]=graph[8][7]=true;
		graph[7][10]=graph[10][7]=true;
		graph[7][11]=graph[11][7]=true;
		graph[7][13]=graph[13][7]=true;
		graph[8][9]=graph[9][8]=true;
		graph[8][10]=graph[10][8]=true;
		graph[8][11]=graph[11][8]=true;		
		graph[8][14]=graph[14][8]=true;
		graph[9][15]=graph[15][9]=true;
		graph[10][16]=graph[16][10]=true;
		graph[10][12]=graph[12][10]=true;
		graph[11][17]=graph[17][11]=true;
		graph[12][16]=graph[16][12]=true;
		graph[12][18]=graph[18][12]=true;
		graph[14][15]=graph[15][14]=true;
		
		rootScene.findActor("pipeTrigger").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event,
					float x, float y) {
				rootScene.setX(0f);
				stage.b(switchGroupListener);				
				setVisibleAndFadeIn(pipeScene);				
			}
		});

		pipeScene=editor.findActor("pipeScene");		
		// trigger_i closes graph node i.
		for(int i=1;i<=12;i++){
			final int index=i;
			final Group trigger=pipeScene.findActor("trigger_"+i);
			trigger.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event,
						float x, float y) {
					// A trigger holds one child, the valve image, until a key is placed; the added
					// key item makes the count 2, so a second key on the same valve is refused.
					if(toolUtil.getCurrentItemName().equals("key") && trigger.getChildren().size<2){
						SoundPlayer.playWrench();
						toolUtil.returnCurrentItem();						
						final com.badlogic.gdx.scenes.scene2d.ui.Image valve=(com.badlogic.gdx.scenes.scene2d.ui.Image) trigger.getChildren().a(0);
						setVisibleAndFadeIn(valve);
						// Must be set before judgePipe so the search treats this node as a wall.
						markClose[index]=true;
						judgePipe();						
						ToolItem keyItem=new RotatingLockDial(toolUtil,valve, new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("keyInBox")));
						keyItem.setName("key");
						// Clicking the placed key hides the valve, reopens the node and
						// re-evaluates the flow.
						keyItem.addListener(new ClickListener(){
							@Override
							public void clicked(InputEvent event2,
									float x2, float y2) {
								valve.setVisible(false);								
								markClose[index]=false;
								judgePipe();
							}
						});
						trigger.addActor(keyItem);
					}					
				}
			});
		}		
		// Swaps each of the four key images for a tool item named "key", the name the valve
		// triggers compare against.
		for(int i=0;i<4;i++){
			com.badlogic.gdx.scenes.scene2d.ui.Image keyActor=rootScene.findActor("key_"+i);
			ToolItem keyItem=new ToolItem(toolUtil,keyActor, new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("keyInBox")));
			keyItem.setName("key");
			rootScene.addActorAfter(keyActor, keyItem);
			keyActor.remove();
		}		
		com.badlogic.gdx.scenes.scene2d.ui.Image axeActor=rootScene.findActor("axe");
		ToolItem axeItem=new ToolItem(toolUtil,axeActor, new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.a("axeInBox")));
		rootScene.addActorAfter(axeActor, axeItem);
		axeActor.remove();
		hint.enqueue(axeItem);
		pipeScene.findActor("cover").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event,
					float x, float y) {
				// Only the axe opens the cover; any other item leaves it in place.
				if(toolUtil.getCurrentItemName().equals("axe")){
					toolUtil.returnCurrentItem();
					event.c.setVisible(false);
				}				
			}
		});		
		for(int i=0;i<5;i++){
			foreground[i]=pipeScene.findActor("fg_"+i);
		}
		counter=pipeScene.findActor("fg");
		// With no valve closed every node is reachable, so judgePipe yields c = 1, and c/3 matches
		// this starting 1/3.
		counter.setScaleY(1f/3);
		doorOpen=rootScene.findActor("doorOpen");
		doorOpen.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				doorOpen();				
			}
		});
		
		switchGroupListener=new CameraZoomListener(rootScene);
		stage.a(switchGroupListener);
	}
	
	/**
	 * Returns open. Fades in only a hidden overlay, so an overlay that is already showing does not
	 * restart its fade.
	 */
	private boolean setPipeVisible(boolean open,Actor pipe){
		boolean result=false;
		if(open){
			if(!pipe.isVisible()){
				setVisibleAndFadeIn(pipe);
			}			
			result=true;
		}else{
			pipe.setVisible(false);
		}
		return result;
	}
	
	/**
	 * c starts at 5 and drops by one for each outlet reached; reaching node 16 adds one, and
	 * missing it forces 0. Cutting off all five outlets while 16 is still reached gives 5 + 1 = 6,
	 * the only way to get 6; leaving one outlet reached gives 4 + 1 = 5.
	 */
	private void judgePipe(){
		searchGraph(0);		
		int c=5;
		if(setPipeVisible(mark[13],foreground[0])){
			c--;
		}		
		if(setPipeVisible(mark[14],foreground[1])){
			c--;
		}if(setPipeVisible(mark[15],foreground[2])){
			c--;
		}if(setPipeVisible(mark[17],foreground[3])){
			c--;
		}if(setPipeVisible(mark[18],foreground[4])){
			c--;
		}
		if(mark[16]){//open
			c++;
		}else{//close
			c=0;
		}
		// A final copy so the Runnable below can read the score.
		final int temp=c;
		counter.addAction(Actions.a(Actions.c(1f, c / 3f, 1f, null),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// Runs after the counter action finishes. On success it shifts the root
						// back to -480, hides the pipe view, plays the success sound and fades in
						// the open door.
						if(temp>=6){
							rootScene.setX(-480f);
							stage.a(switchGroupListener);
							pipeScene.setVisible(false);
							SoundPlayer.playSuccess();
							setVisibleAndFadeIn(doorOpen);
						}						
					}
		})));
	}
	
	/**
	 * Iterative depth-first search that skips closed nodes. A node can be pushed twice before it
	 * is popped. It is marked only when popped, so the duplicate just re-marks it, and the loop
	 * ends because only unmarked nodes are pushed.
	 */
	private void searchGraph(int source){
		for(int i=0;i<nodeCount;i++){
			mark[i]=false;
		}
		com.badlogic.gdx.utils.Array<Integer> stack=new com.badlogic.gdx.utils.Array<Integer>();
		stack.add(source);
		while(stack.size>0){
			int now=stack.pop();
			mark[now]=true;
			for(int i=0;i<nodeCount;i++){
				if(graph[now][i] && !mark[i] && !markClose[i]){
					stack.add(i);
				}
			}
		}		
	}
	
	@Override
	public boolean keyUp(int keycode) {
		// back or backspace closes the pipe view
		if((keycode==Keys.BACK || keycode==Keys.BACKSPACE) && pipeScene.isVisible()){
			pipeScene.setVisible(false);
			stage.a(switchGroupListener);
			return true;
		}else{
			return super.keyUp(keycode);
		}		
	}
	
	@Override
	public void loadComplete() {
		super.loadComplete();
		// Plays conversations 206 and then 207 only while the saved evidence count equals the
		// aisle step's ordinal.
		if(SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_AISLE.ordinal()){
			DialogManager.showConversation(206,ConversationDialog.createCallback(207, null));
		}
	}
	
	@Override
	public void doorOpen() {
		if(SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_AISLE.ordinal()){			
			// Progress advances before the dialog opens. The parent doorOpen runs only when the
			// dialog closes, so leaving the scene waits for the conversation.
			SaveData.advanceProgress(FactoryProgress.EXPLORER_FACTORY);
			DialogManager.showConversation(197,ConversationDialog.createCallback(198, new ConversationDialog.Callback() {
				@Override
				public void close() {
					AislePipeScene.super.doorOpen();					
				}
			}));
		}else{
			super.doorOpen();
		}
	}
	
}
