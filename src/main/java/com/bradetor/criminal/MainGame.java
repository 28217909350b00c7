/*
 * Application entry point that holds the platform services and drives the lifecycle. a() credits
 * energy earned while the app was closed, records first run and launch count, loads hints and the
 * loading atlas, then opens the menu behind a loading screen. c() saves the exit time and
 * schedules reminders. d() sends the current screen back through a loading screen, and e()
 * disposes and ends the process.
 */
package com.bradetor.criminal;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.Gdx;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.loading.LoadingScreen;
import com.bradetor.criminal.loading.SimpleLoadingScreen;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.GameClock;
import com.bradetor.util.Logger;
import com.bradetor.util.StageScreen;
import com.bradetor.util.Toggleable;

import java.util.TimeZone;

public final class MainGame extends com.bradetor.util.MainGame{
	
	public static TextureAtlas loadingAtlas;
	
	public XmlReader.Element hints;
	public final Toggleable platform;
	private SimpleLoadingScreen resumeScreen;
	public final GameClock taskManager;
	public final Logger analytics;
	
	public MainGame(Toggleable platform, GameClock taskManager, Logger analytics) {
		
		this.platform = platform;
		this.taskManager = taskManager;
		
		this.analytics = analytics;
		
	}
	public static MainGame getInstance2() {
		return (MainGame) Gdx.app.getApplicationListener();
	}
	

	
	@Override
	public final void a() {
		Gdx.app.d();
		super.a();    

		this.taskManager.cancelReminders();
		
		
		// one energy point is recovered every two minutes since the last exit
		if(SaveData.getEnergy()<SaveData.getMaxEnergy()) {
			// Offline credit counts whole two-minute steps and drops any partial step. Ten minutes
			// away (600000 ms) adds 5 points, capped at the maximum.
			long timeDiff = System.currentTimeMillis() - SaveData.getLastExitTime();
			int energy = SaveData.getEnergy();
			int newEnergy = energy + (int)(timeDiff/120000);
			if(newEnergy > SaveData.getMaxEnergy()) {
				newEnergy = SaveData.getMaxEnergy();
			}
			SaveData.setEnergy(newEnergy);
		}
		

		if (SaveData.isFirstRun()) {
			SaveData.addCaseStar(0);
					
			SaveData.markFirstLaunch();
		}
		
		SaveData.incrementLaunchCount();
		
	    XmlReader parser = new XmlReader();
	     
	    try {
	    	this.hints = parser.a(Gdx.files.b("hints.xml")); 
	    }catch (Exception e) {
	    	// A failed parse only logs, leaving hints unset.
	    	Gdx.app.error("MyLog", "XML ERROR");
		}
	     
	    loadingAtlas = new TextureAtlas(Gdx.files.b("ui/Loading.atlas"));
	    
		  this.a( new CommonLoadingScreen(new MenuScreen(), 5f));

		  // resumeScreen is assigned last here, and d() uses it on resume, so resuming must not
		  // happen before this method has run.
		  resumeScreen = new SimpleLoadingScreen();
	}
	
	@Override
	public final void c() {
		// Adding the raw zone offset makes the day arithmetic below count local days. The saved
		// exit time stays plain epoch milliseconds.
		long currentTime = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
		SaveData.setLastExitTime(System.currentTimeMillis());
		
		if(SaveData.isNotificationOn()) {
			if(SaveData.getEnergy() < SaveData.getMaxEnergy()) {
				// Each missing point takes 120000 ms, so 5 missing points schedule the energy
				// reminder 10 minutes from now.
				long actionTime = (SaveData.getMaxEnergy() - SaveData.getEnergy()) * 120000l;
				this.taskManager.scheduleEnergyReminder(actionTime + currentTime);
			}
		
			// scheduled times are passed in milliseconds
			long dayId = currentTime/1000/60/60/24;
			if(this.taskManager.getServerTime() > 0 && this.taskManager.getDayNum(this.taskManager.getServerTime()) == -1) {
				// Seconds since the epoch for the next local day at 08:00, times 1000 for
				// milliseconds.
				this.taskManager.scheduleReminder(1, ((dayId + 1) * 86400 + 8*60*60) * 1000);
			}
			
			long daysForNextSunday = 3;

			// Always three days after today's local date, at 12:00.
			this.taskManager.scheduleReminder(2, ((dayId + daysForNextSunday) * 86400 + 12*60*60) * 1000);
		}
		
		super.c();
		
	}
	
	@Override
	public final void d() {
		Gdx.app.a("MyLog", "game resuming");

		Screen screen = this.screen;
		// A loading screen is rebuilt around its target, or around the menu when it has none. Any
		// other screen resumes through resumeScreen, which then moves on to that screen.
		if(screen instanceof LoadingScreen) {
			StageScreen gameScreen = ((LoadingScreen) screen).gameScreen;
			if(gameScreen != null) {
				this.a(new CommonLoadingScreen(gameScreen));
			} else {
				this.a(new CommonLoadingScreen(new MenuScreen()));
			}
		} else {
			resumeScreen.nextScreen = screen;
			this.a(resumeScreen);
		}
		super.d();
	}
	@Override
	public final void e() {
		Gdx.app.a("MyLog", "game dispose!");
		super.e();
		// The process is ended right after the superclass disposal returns.
		System.exit(0);
	}

}
