/*
 * Shows a clock face with a hand that sweeps one full turn over a given time, plus a pulsing hurry
 * effect on the whole clock. startClock drives the hand and animateHurry drives the group's scale.
 * stopClock cancels both and restores the resting scale of 0.85.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Clock extends Group{
	
	private Image clockImage;
	private Image limbaImage;
	
	public Clock(float pX, float pY) {
		
		clockImage=new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("clock"));
		
		limbaImage=new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("limba"));
		
		// The hand pivots 5 pixels above its bottom edge, and its position puts that pivot exactly
		// on the center of the clock face.
		limbaImage.setOrigin(limbaImage.getWidth()/2, 5);
		limbaImage.setPosition(clockImage.getWidth()/2-limbaImage.getWidth()/2, clockImage.getHeight()/2-5);
		
		this.addActor(clockImage);
		this.addActor(limbaImage);
		
		this.setScale(0.85f);
		// Centers the unscaled face on (pX, pY); the bounds set next take the scaled size, 0.85 of
		// the face.
		this.setPosition(pX-clockImage.getWidth()/2,pY-clockImage.getHeight()/2);
		
		this.setBounds(getX(), getY(), clockImage.getWidth()*getScaleX(), clockImage.getHeight()*getScaleY());
		
		this.setOrigin(clockImage.getWidth()/2, clockImage.getHeight()/2);
		
	}
	
	public void startClock(float time){
		
		limbaImage.setRotation(0);
		RotateToAction action=new RotateToAction();
		action.setDuration(time);
		// Rotating from 0 to -360 turns the hand clockwise once. The reset above makes every start
		// begin from the same angle.
		action.setRotation(-360f);
		limbaImage.addAction(action);		
		
	}
	
	public void stopClock(){
		
		this.clearActions();
		limbaImage.clearActions();
		// The scale is reset because clearing the repeating pulse can leave the clock stopped
		// anywhere between 0.85 and 1.
		this.setScale(0.85f);
	}
	
	public void animateHurry(){
		
		
		ScaleToAction action1=new ScaleToAction();
		action1.setDuration(0.5f);
		action1.setScale(1f);
		
		ScaleToAction action2=new ScaleToAction();
		action2.setDuration(0.5f);
		action2.setScale(0.85f);
		
		SequenceAction sequenceAction=new SequenceAction(action1,action2);
		
		RepeatAction repeatAction=new RepeatAction();
		// Each cycle grows to 1 and shrinks back to 0.85 over one second, and it repeats until
		// stopClock clears the group's actions.
		repeatAction.setCount(RepeatAction.FOREVER);
		repeatAction.setAction(sequenceAction);
		
		this.addAction(repeatAction);
		
	}

}
