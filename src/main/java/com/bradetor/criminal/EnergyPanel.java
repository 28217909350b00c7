/*
 * Shows the energy and coin counters on a panel built from a UI layout, kept as one instance
 * created on first use. Energy lives in an inner thread object that loads it from SaveData, writes
 * every change back and pushes each new value to its registered label and progress bar. A
 * repeating timer adds one point at a time up to the maximum. Coins are held in a plain field and
 * changed through addCoins, which also animates the coin icon.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.f.a.a.a;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class EnergyPanel extends Group {
	
	private static EnergyPanel instance;
	
	private Label energyLabel, coinsLabel;
	public int coins;
	public com.badlogic.gdx.scenes.scene2d.ui.Image flashEffect, coinIcon;
	
	/**
	 * Starting this thread only schedules the timer task; the energy updates themselves run later
	 * inside postRunnable.
	 */
	private final class EnergyRecovery extends Thread {
		Timer timer = new Timer();

		private int energy = 100;
		private int maxEnergy = 100;
		private Array<Actor> widgets = new Array<Actor>(false, 4);
		
		EnergyRecovery(){
			energy = SaveData.getEnergy();
			maxEnergy = SaveData.getMaxEnergy();
		}
		
		/**
		 * Synchronized because it is reached both from addEnergy and from the timer's posted
		 * runnable. Any result below zero or above 65536 is replaced by 200 before it is saved.
		 */
		private synchronized void addEnergyAndRefresh(int j) {
			this.energy += j;
			
			if(this.energy < 0 || this.energy > 65536) {
				this.energy = 200;
			}
			SaveData.setEnergy(this.energy);
			
			this.refreshWidgets();
		}
		
		@Override
		public final void run() {
			// every 120 seconds one energy point is recovered on the render thread
			timer.a(new Timer.Task() {
		         @Override
		         public void run() {
		        	 Gdx.app.postRunnable(new Runnable() {
		        		 @Override
			        	 public void run() {
		 		        	// Reloading from SaveData first means a value saved elsewhere since
		 		        	// the last tick is the base for the increment. With a maximum of 100,
		 		        	// energy 99 goes to 100 and 100 stays as it is.
		 		        	energy = SaveData.getEnergy();
		        			 
		        			if(energy+1 <= maxEnergy)
		        				addEnergyAndRefresh(1);
		        		 }
		        	});
		        	 
		         }
		      }, 120f, 120f);
		}
		
		private void refreshWidgets() {
			SaveData.setEnergy(this.energy);
			
			// Energy can sit above the maximum. For example, 150 of 100 gives progress 1.5, capped
			// to 1, while the label still shows 150/100.
			float progress = this.energy/(float)this.maxEnergy;
			if(progress>1) progress = 1;
		
			for(Actor w: widgets) {
				if(w instanceof Label) {
					((Label)w).a(this.energy+"/"+this.maxEnergy);
				}else if(w instanceof ProgressBar) {
					((ProgressBar)w).setProgress(progress);
				}
			}
		}
		
		public final void addWidget(Actor w) {
			if(!widgets.b(w)) {
				this.widgets.a(w);
				// Refreshing on registration makes a new widget show the current values at once.
				this.refreshWidgets();
			}
		}
	}

	/**
	 * Built as a field initializer, so energy is read from SaveData before the constructor body
	 * starts the thread.
	 */
	public EnergyRecovery energyRecovery = new EnergyRecovery();
	
	private EnergyPanel() {
		
		energyRecovery.start();
		
		this.coins = SaveData.getCoins();
		
		TextureAtlas atlas = MainGame.getInstance().assetManager.a("ui/Property.atlas");	
		List<TextureAtlas> atlases = new ArrayList<>();
		atlases.add(atlas);
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/Property.json"), atlases);
		
		Group energyPopup = editor.createGroup();
		this.addActor(energyPopup);
		
		this.flashEffect = (com.badlogic.gdx.scenes.scene2d.ui.Image)editor.findActor("flash");
		
		this.coinIcon = (com.badlogic.gdx.scenes.scene2d.ui.Image)editor.findActor("coin");
		
		// ---------------------------------- Energy Popup ------------------------
		
		editor.findActor("EnergyBg").setY(754.5f);
		
		this.energyLabel = (Label)editor.findActor("energy");
		this.energyLabel.a(Align.center);
		this.energyRecovery.addWidget(editor.findActor("ProgressBar_7"));
		this.energyRecovery.addWidget(energyLabel);
		
		this.coinsLabel = (Label)editor.findActor("coins");
		this.coinsLabel.a(16); // align right
		this.coinsLabel.a(this.coins+"");
		
		editor.findActor("addEnergy").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DialogManager.showFoods();
			}
		});
		
		editor.findActor("addCoin").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MainGame.getInstance2().analytics.warn("DirectPlusButton");
				DialogManager.showShop();
			}
		});

	}
	
	public static EnergyPanel getInstance() {
		if(instance == null) {
			instance = new EnergyPanel();
		} 
		return instance;
	}
	
	public static int getEnergy() {
		return getInstance().energyRecovery.energy;
	}
	
	public static void addCoins(int coins) {
		// Before the panel exists the call does nothing.
		if(instance != null) {
			EnergyPanel.getInstance().coins += coins;
			
			SoundPlayer.playCoinSound();
			
			instance.coinIcon.clearActions();
			instance.coinIcon.addAction(a.a(
					a.c(1.25f, 1.25f, 0.1f, Interpolation.pow2Out),
					a.c(1f, 1f, 0.1f, Interpolation.d)));
			
			// The total is checked after the change, and any value outside 0..32000000 is replaced
			// by 32000000 before the label is set.
			if(getInstance().coins > 32000000 || getInstance().coins < 0) {
				getInstance().coins = 32000000;
			}
			
			instance.coinsLabel.a(getInstance().coins+"");
		}
	}
	
	public static void addEnergy(int i) {
		// Zero counts as a loss and plays the negative sound.
		if(i > 0) {
			SoundPlayer.playPositiveSound();
		} else {
			SoundPlayer.playNegativeSound();
		}
		
		DialogManager.getInstance();
		DialogManager.flashActionDialog.playFlash(i);
		
		getInstance().energyRecovery.addEnergyAndRefresh(i);
	}

}
