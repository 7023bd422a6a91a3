/*
 * Assembles an animated figure from five atlas images. picioareImage is added directly, while a
 * Trunchi group nests Mana1, Cap, TrunchiActor and Mana2, each drawing one shared Image field
 * through a small Actor so that image takes on its group's rotation and scale. animate switches
 * between idle and write poses on Timer tasks. Every pose method clears its group's actions before
 * adding a new endlessly repeating rotation, so poses replace one another instead of stacking.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public class Savant extends Group {
	/**
	 * Apart from picioareImage these images are never added to a group; the inner actors only draw
	 * them, so they get no act calls.
	 */
	private Image picioareImage, mana1Image, trunchiImage, mana2Image, capImage;
	private Trunchi trunchi;
	private boolean animate;
	
	public Savant(){
		picioareImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("picioareScaun"));
		mana1Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("mana1"));
		trunchiImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("trunchi"));
		mana2Image = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("mana2"));
		capImage =  new Image(ResourceManager.getInstance().pack2Atlas.findRegion("cap"));
		
		addActor(picioareImage);

		trunchi = new Trunchi();
		addActor(trunchi);
		
		// getX() and getY() are still 0 here, so this only sizes the figure to picioareImage.
		setBounds(getX(),getY(),picioareImage.getWidth(),picioareImage.getHeight());
		// The first call picks the idle pose and checks again after 5 s; if the figure is not on a
		// stage by then, the chain stops and it stays idle.
		animate();
	}

	/**
	 * Alternates the poses and reschedules itself: idle for 5 s, then writing for 3 s, and so on
	 * while the figure is on a stage. Leaving it, as when the scene's stages are disposed, ends the
	 * chain.
	 */
	private void animate() {
		int animationTime;
		
		if(animate == true){
			trunchi.animateWrite();
			animate = false;
			animationTime = 3;
		}else{
			trunchi.animateIdle();
			animate = true;
			animationTime = 5;
		}
		
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if (getStage() != null)
					animate();
			}
		}, animationTime);
		
	}

	/**
	 * A non-static inner class, so it and its nested classes read the outer instance's Image
	 * fields.
	 */
	public class Trunchi extends Group{
		private TrunchiActor trunchiActor;
		private Mana1 mana1; 
		private Mana2 mana2;
		private Cap cap;
		
		public Trunchi(){
			// Children draw in the order added: Mana1 and Cap behind the TrunchiActor image, Mana2
			// in front of it.
			mana1 = new Mana1();
			addActor(mana1);
			
			cap = new Cap();
			addActor(cap);
			
			trunchiActor = new TrunchiActor();
			addActor(trunchiActor);
			
			mana2 = new Mana2();
			addActor(mana2);
			
			//Picture Size
			setBounds(getX(), getY(),trunchiImage.getWidth(),trunchiImage.getHeight());
			// Pivot at the bottom middle, so the group sways about its base; it then sits at (10,
			// 30) inside the figure.
			setOrigin(trunchiImage.getWidth()/2,0);
			setPosition(10, 30);
		}
		
		public void animateIdle(){
			// Clearing stops the other pose's endless loop. RotateToAction starts from the current
			// angle, so the change eases in over the first 2 s instead of jumping, then sways
			// between 1 and -1 degrees.
			clearActions();
			RotateToAction rotateTo1, rotateTo2;
			rotateTo1 = new RotateToAction();
			rotateTo1.setRotation(1);
			rotateTo1.setDuration(2);
			
			rotateTo2 = new RotateToAction();
			rotateTo2.setRotation(-1);
			rotateTo2.setDuration(2);
			
			SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
			RepeatAction repeatAction = new RepeatAction();
			repeatAction.setAction(sequenceAction);
			repeatAction.setCount(RepeatAction.FOREVER);
			
			addAction(repeatAction);
			mana1.animateIdle();
			cap.animateIdle();
			mana2.animateIdle();
		}
		/**
		 * Leans between -3 and -1 degrees, 2 s per leg, and moves every child to its write motion.
		 */
		public void animateWrite(){
			clearActions();
			RotateToAction rotateTo1, rotateTo2;
			rotateTo1 = new RotateToAction();
			rotateTo1.setRotation(-3);
			rotateTo1.setDuration(2);
			
			rotateTo2 = new RotateToAction();
			rotateTo2.setRotation(-1);
			rotateTo2.setDuration(2);
			
			SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
			RepeatAction repeatAction = new RepeatAction();
			repeatAction.setAction(sequenceAction);
			repeatAction.setCount(RepeatAction.FOREVER);
			
			addAction(repeatAction);
			mana1.animateWrite();
			cap.animateWrite();
			mana2.animateWrite();
		}
		public class Mana1 extends Group{
			private Mana1Actor mana1Actor;
			
			public Mana1(){
				mana1Actor = new Mana1Actor();
				addActor(mana1Actor);
				
				setBounds(getX(),getY(),mana1Image.getWidth(),mana1Image.getHeight());
				setOrigin(mana1Image.getWidth(),mana1Image.getHeight());
				// Pivot at the top-right corner; x = 25 - width puts the right edge at 25 in
				// Trunchi, so a 40-wide image starts at -15.
				setPosition(25-mana1Image.getWidth(), 50);
			}
			
			public class Mana1Actor extends Actor{
				@Override
				public void draw(Batch batch, float parentAlpha) {
					mana1Image.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}
			}
			
			/**
			 * Sways between 2 and -2 degrees; the ScaleToAction runs alongside the loop and
			 * restores scale 1 over 0.5 s, undoing animateWrite's narrower width.
			 */
			public void animateIdle(){
				clearActions();
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				rotateTo1.setRotation(2);
				rotateTo1.setDuration(1);
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(-2);
				rotateTo2.setDuration(1);
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				RepeatAction repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
				
				ScaleToAction scaleTo = new ScaleToAction();
				scaleTo.setScale(1,1);
				scaleTo.setDuration(0.5f);
				addAction(scaleTo);
			}
			
			/**
			 * Quick 0.3 s swings between 7 and 4 degrees while the width eases to 70 percent over
			 * 0.5 s.
			 */
			public void animateWrite(){
				clearActions();
				RepeatAction repeatAction;
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				rotateTo1.setRotation(7);
				rotateTo1.setDuration(0.3f);
				
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(4);
				rotateTo2.setDuration(0.3f);
				
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				addAction(repeatAction);
				
				ScaleToAction scaleTo = new ScaleToAction();
				scaleTo.setScale(0.7f,1);
				scaleTo.setDuration(0.5f);
				addAction(scaleTo);
			}
		}
		public class TrunchiActor extends Actor{
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The image is drawn at its own position inside Trunchi's transform, so it follows
				// the group's sway.
				trunchiImage.draw(batch, parentAlpha);
				super.draw(batch, parentAlpha);
			}
		}
		public class Mana2 extends Group{
			private Mana2Actor mana2Actor;
			
			public Mana2(){
				mana2Actor = new Mana2Actor();
				addActor(mana2Actor);
				
				setBounds(getX(),getY(),mana2Image.getWidth(),mana2Image.getHeight());
				// Pivot 10 pixels left of the top-right corner, with the group placed at (-10, 30)
				// inside Trunchi.
				setOrigin(mana2Image.getWidth()-10,mana2Image.getHeight());
				setPosition(-10, 30);
			}
			
			public void animateIdle(){
				clearActions();
				
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				rotateTo1.setRotation(6);
				rotateTo1.setDuration(1);
				
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(2);
				rotateTo2.setDuration(1);
				
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				RepeatAction repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
			}
			
			/**
			 * Swings between -10 and -8 degrees, 1 s per leg; the first leg eases over from the
			 * idle range of 6 to 2.
			 */
			public void animateWrite(){
				clearActions();
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				rotateTo1.setRotation(-10);
				rotateTo1.setDuration(1);
				
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(-8);
				rotateTo2.setDuration(1);
				
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				RepeatAction repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
			}
			
			public class Mana2Actor extends Actor{
				@Override
				public void draw(Batch batch, float parentAlpha) {
					mana2Image.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}
			}
		}
		public class Cap extends Group{
			private CapActor capActor;
			
			public Cap(){
				capActor = new CapActor();
				addActor(capActor);

				setBounds(getX(),getY(),capImage.getWidth(),capImage.getHeight());
				// Pivot at the bottom middle, so tilting keeps the bottom edge in place over
				// Trunchi.
				setOrigin(capImage.getWidth()/2,0);
				// Centred on the Trunchi image plus 10 pixels right, bottom 15 pixels below its
				// top. A 60-wide image with a 30-wide Cap gives x = 30 - 15 + 10 = 25.
				setPosition(trunchiImage.getWidth()/2 - capImage.getWidth()/2 + 10, trunchiImage.getHeight() - 15);
			}
			
			public void animateIdle(){
				clearActions();
				
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				rotateTo1.setRotation(2);
				rotateTo1.setDuration(1);
				
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(-2);
				rotateTo2.setDuration(1);
				
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				RepeatAction repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
			}
			
			public void animateWrite(){
				clearActions();
				RotateToAction rotateTo1, rotateTo2;
				rotateTo1 = new RotateToAction();
				// Tilts to 20 degrees, then rocks between 17 and 20, 1 s per leg.
				rotateTo1.setRotation(20);
				rotateTo1.setDuration(1);
				
				rotateTo2 = new RotateToAction();
				rotateTo2.setRotation(17);
				rotateTo2.setDuration(1);
				
				SequenceAction sequenceAction = new SequenceAction(rotateTo1,rotateTo2);
				RepeatAction repeatAction = new RepeatAction();
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
			}
			
			public class CapActor extends Actor{
				@Override
				public void draw(Batch batch, float parentAlpha) {
					capImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}
			}
		}
	}
}
