/*
 * Builds a swaying figure for the menu scene from four atlas images: legs, torso, the maini image
 * and the head. Picioare rocks ±10 degrees about the top of the legs and carries Trunchi, inside
 * which MainiGroup and CapGroup each rock ±10 degrees about their own pivots, adding to the legs'
 * sway. Picioare and Trunchi draw their own image before super.draw applies their transform, so
 * each of those two images is drawn in the parent's coordinates. As a result, the legs stay still
 * while everything above them sways.
 */
package com.Selririo.FootballJoy.menuSceneActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Fan1 extends Group {
	
	private Image imagePicioare = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("fan-picioare"));
	private Image imageTrunchi = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("fan-trunchi"));
	private Image imageMaini = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("fan-steag"));
	private Image imageCap = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("fan-cap"));
	
	private Picioare picioare = new Picioare();
	
	public Fan1() {
		
		addActor(picioare);
		
		// The uniform 0.85 scale works about the default (0,0) origin. The bounds set next use the
		// unscaled maini image width and a fixed height of 500.
		setScale(0.85f);
		
		setBounds(getX(), getY(), imageMaini.getWidth(), 500);
		
	}
	
	public class Picioare extends Group {
		
		/**
		 * Trunchi is built before this constructor's body runs, so its nested groups assign
		 * rotate1 and the other action fields first, and the body below then replaces them. Every
		 * group creates new action objects before adding them, so no action instance is shared.
		 */
		private Trunchi trunchi = new Trunchi();
		
		private RotateToAction rotate1;
		private RotateToAction rotate2;
		private SequenceAction sequenceRotation;
		private RepeatAction repeatRotation;
	
		public Picioare() {
			
			addActor(trunchi);
			
			rotate1 = new RotateToAction();
			rotate1.setRotation(-10f);
			rotate1.setDuration(2f);
			
			rotate2 = new RotateToAction();
			rotate2.setRotation(10f);
			rotate2.setDuration(2f);
			
			sequenceRotation = new SequenceAction(rotate1, rotate2);
			
			repeatRotation = new RepeatAction();
			repeatRotation.setCount(RepeatAction.FOREVER);
			repeatRotation.setAction(sequenceRotation);
			addAction(repeatRotation);
			
			setBounds(getX(), getY(), imagePicioare.getWidth(), imagePicioare.getHeight());
			// The pivot is the top-centre of the legs. The first leg eases from 0 to -10 degrees
			// at 5 degrees/s, and later legs move at 10 degrees/s.
			setOrigin(getWidth()/2, getHeight());
			
			imagePicioare.setOrigin(imagePicioare.getWidth()/2, imagePicioare.getHeight()/2);
			
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			
			imagePicioare.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
			
		}
		
		public class Trunchi extends Group {
			
			private MainiGroup mainiGroup = new MainiGroup();
			private CapGroup capGroup;
			
			public Trunchi() {
			
				addActor(mainiGroup);
				
				capGroup = new CapGroup();
				
				addActor(capGroup);
				
				setPosition(imagePicioare.getWidth()/2 - imageTrunchi.getWidth()/2 + 15, imagePicioare.getHeight() - 15);
				setBounds(getX(), getY(), imageTrunchi.getWidth(), imageTrunchi.getHeight());
				
				setOrigin(getWidth()/2, 0);
				
				// Repeats this group's own offset because imageTrunchi is drawn in Picioare's
				// coordinates, outside this group's transform. After setBounds, getWidth() equals
				// the torso image width, so the two expressions agree.
				imageTrunchi.setPosition(imagePicioare.getWidth()/2 - getWidth()/2 + 15, imagePicioare.getHeight() - 15);
				imageTrunchi.setOrigin(imageTrunchi.getWidth()/2, 0);
			
			}
			
			@Override
			public void draw(Batch batch, float parentAlpha) {
				
				imageTrunchi.draw(batch, parentAlpha);
				super.draw(batch, parentAlpha);
				
			}
			
			public class Cap extends Actor {
				
				@Override
				public void act(float delta) {
					// Size and position are set in act rather than in a constructor, so they apply
					// only from the first act onward. Picioare's trunchi field is still null while
					// this Cap is being constructed.
					setBounds(getX(), getY(), imageCap.getWidth(), imageCap.getHeight());
					setOrigin(getWidth()/2, 0);
					
					imageCap.setPosition(trunchi.getWidth()/2 - getWidth()/2, trunchi.getHeight() - 15);
					imageCap.setOrigin(imageCap.getWidth()/2, 0);
					
					super.act(delta);
				}
				
				@Override
				public void draw(Batch batch, float parentAlpha) {
					
					imageCap.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
					
				}
				
			}
			
			public class CapGroup extends Group {
				
				private Cap cap = new Cap();
				
				public CapGroup() {
					
					addActor(cap);
					
					rotate1 = new RotateToAction();
					rotate1.setRotation(-10f);
					rotate1.setDuration(2f);
					
					rotate2 = new RotateToAction();
					rotate2.setRotation(10f);
					rotate2.setDuration(2f);
					
					sequenceRotation = new SequenceAction(rotate1, rotate2);
					
					repeatRotation = new RepeatAction();
					repeatRotation.setCount(RepeatAction.FOREVER);
					repeatRotation.setAction(sequenceRotation);
					addAction(repeatRotation);
					
					setPosition(0, 0);
					setBounds(getX(), getY(), imageTrunchi.getWidth(), imageTrunchi.getHeight());
					// The pivot is the torso's top-centre. Because this sway runs in step with the
					// legs', the two angles add and the head reaches ±20 degrees at the turning
					// points.
					setOrigin(getWidth()/2, getHeight());
					
				}
				
			}
			
			public class Maini extends Actor {
				
				@Override
				public void draw(Batch batch, float parentAlpha) {
					
					imageMaini.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
					
				}
				
				@Override
				public void act(float delta) {
					
					setBounds(getX(), getY(), imageMaini.getWidth(), imageMaini.getHeight());
					setOrigin(getWidth()/2, 0);
					
					imageMaini.setPosition(trunchi.getWidth()/2 - getWidth()/2 + 20, trunchi.getHeight() - 60);
					imageMaini.setOrigin(imageMaini.getWidth()/2, 0);
					
					super.act(delta);
					
				}
				
			}
			
			public class MainiGroup extends Group {
				
				private Maini maini = new Maini();
				
				public MainiGroup() {
					
					addActor(maini);
					
					rotate1 = new RotateToAction();
					rotate1.setRotation(-10f);
					rotate1.setDuration(2f);
					
					rotate2 = new RotateToAction();
					rotate2.setRotation(10f);
					rotate2.setDuration(2f);
					
					sequenceRotation = new SequenceAction(rotate1, rotate2);
					
					repeatRotation = new RepeatAction();
					repeatRotation.setCount(RepeatAction.FOREVER);
					repeatRotation.setAction(sequenceRotation);
					addAction(repeatRotation);
					
					setPosition(0, 0);
					setBounds(getX(), getY(), imageTrunchi.getWidth(), imageTrunchi.getHeight());
					// The pivot is 50 px below the torso's top-centre. The image is placed in act,
					// 20 px right of centre and 60 px below the torso top.
					setOrigin(getWidth()/2, getHeight() - 50);
					
				}
				
				
			}
			
		}
		
		
	}
	
}
