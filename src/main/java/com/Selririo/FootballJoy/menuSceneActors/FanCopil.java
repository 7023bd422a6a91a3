/*
 * Builds an animated figure from five regions of the menu atlas by nesting scene2d groups, each of
 * which rocks its subtree back and forth with a repeating pair of RotateToActions. The outer group
 * scales everything to 0.7 and holds Picioare, whose rotation carries Trunchi. Trunchi in turn
 * carries the Mana2 group behind the trunk image and the Mana1 and Cap groups in front of it, so
 * each child's swing adds to its parents'. The five Image fields are shared by the inner classes:
 * each leaf actor's constructor places its image in its parent group's coordinates, and its draw()
 * paints it under the transforms of every group above.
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

public class FanCopil extends Group {
	
	/**
	 * These fields must stay declared above picioare: field initialisers run in order, and
	 * Picioare's constructor chain reads the size or position of every one of these images, so
	 * moving picioare up would hand it null images.
	 */
	private Image picioareImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("copil-picioare"));
	private Image trunchiImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("copil-trunchi"));
	private Image mana1Image = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("copil-mana1"));
	private Image mana2Image = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("copil-mana2"));
	private Image capImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("copil-cap"));
	private Picioare picioare = new Picioare();
	
	public FanCopil(){
		
		addActor(picioare);
		// Scale applies around the group's origin, left at (0,0) here, and shrinks every nested
		// part by the same factor.
		setScale(0.7f);
	}
	
	/**
	 * Bottom of the chain: draws the picioare image and rocks the whole figure about the bottom
	 * centre of that image.
	 */
	public class Picioare extends Group {
		
		private RepeatAction repeatAction = new RepeatAction();
		private SequenceAction sequenceAction = new SequenceAction();
		private RotateToAction rotateAction1 = new RotateToAction();
		private RotateToAction rotateAction2 = new RotateToAction();
		private PicioareActor picioareActor = new PicioareActor();
		private Trunchi trunchi = new Trunchi();
		
		
		public Picioare(){
			addActor(picioareActor);
			addActor(trunchi);
			
			// RotateTo angles are absolute, so the first leg goes from 0 to 2 degrees in 2 s (1
			// degree/s), and every later leg swings the full 4 degrees between 2 and -2 in 2 s (2
			// degrees/s).
			rotateAction1.setRotation(2);
			rotateAction2.setRotation(-2);
			
			rotateAction1.setDuration(2f);
			rotateAction2.setDuration(2f);
			sequenceAction.addAction(rotateAction1);
			sequenceAction.addAction(rotateAction2);
			
			repeatAction.setAction(sequenceAction);
			repeatAction.setCount(RepeatAction.FOREVER);
			
			addAction(repeatAction);
			
			// The group has no width of its own, so the pivot comes from the image: half its
			// width, at y 0.
			setOrigin(picioareImage.getWidth()/2, 0);
		}
		
		/**
		 * The Image is never added as a child, so it appears only through this actor's draw(), at
		 * the group's (0,0).
		 */
		public class PicioareActor extends Actor {
			
			public PicioareActor(){
				picioareImage.setPosition(0,0);
			}
			
			@Override
			public void draw(Batch batch, float parentAlpha) {

				picioareImage.draw(batch, parentAlpha);
				super.draw(batch, parentAlpha);
			}
		}
		
		/**
		 * With the same timing as Picioare, the two rotations add, so the upper body leans up to 4
		 * degrees relative to FanCopil.
		 */
		public class Trunchi extends Group {
			
			private RepeatAction repeatAction = new RepeatAction();
			private SequenceAction sequenceAction = new SequenceAction();
			private RotateToAction rotateAction1 = new RotateToAction();
			private RotateToAction rotateAction2 = new RotateToAction();
			private TrunchiPentruMana2 tm2 = new TrunchiPentruMana2();
			private TrunchiActor trunchiActor = new TrunchiActor();
			private TrunchiPentruMana1SiCap tm1c = new TrunchiPentruMana1SiCap();
			
			public Trunchi(){
				
				// Child order is draw order: Mana2 goes behind the trunk image, and Mana1 and Cap
				// go in front of it.
				addActor(tm2);
				addActor(trunchiActor);
				addActor(tm1c);
				
				rotateAction1.setRotation(2);
				rotateAction2.setRotation(-2);
				
				rotateAction1.setDuration(2f);
				rotateAction2.setDuration(2f);
				sequenceAction.addAction(rotateAction1);
				sequenceAction.addAction(rotateAction2);
				
				repeatAction.setAction(sequenceAction);
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
				
				setPosition(0,0);
				
				// Bounds copy the picioare image size, so the origin set below lands on the same
				// bottom-centre pivot that Picioare uses.
				setBounds(getX(), getY(), picioareImage.getWidth(), picioareImage.getHeight());
				
				setOrigin(getWidth()/2, 0);
			}
			
			public class TrunchiActor extends Actor {
				
				public TrunchiActor(){
					// Centres the trunk over the picioare image, then shifts it 15 left and 35
					// below that image's top; e.g. with a 100x120 picioare image and an 80-wide
					// trunk, x = 50 - 40 - 15 = -5 and y = 85.
					trunchiImage.setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2-15, picioareImage.getHeight()-35);
				}
				
				@Override
				public void draw(Batch batch, float parentAlpha) {

					trunchiImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
					}
			}
			
			/**
			 * Has no animation of its own; it only moves its children's (0,0) to the trunk image's
			 * bottom-left corner.
			 */
			public class TrunchiPentruMana1SiCap extends Group {
				
				private Mana1 mana1 = new Mana1();
				private Cap cap = new Cap();
				
				public TrunchiPentruMana1SiCap(){
					
					addActor(mana1);
					addActor(cap);
					
					// Same offset that TrunchiActor gives trunchiImage; the two must change
					// together or the arm and head drift off the trunk.
					setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2-15, picioareImage.getHeight()-35);
					
					setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
					
					setOrigin(this.getWidth()/2, 0);
				}
				
				public class Cap extends Group {
					
					private RepeatAction repeatAction = new RepeatAction();
					private SequenceAction sequenceAction = new SequenceAction();
					private RotateToAction rotateAction1 = new RotateToAction();
					private RotateToAction rotateAction2 = new RotateToAction();
					private CapActor capActor = new CapActor();
					
					public Cap(){
						
						addActor(capActor);
						
						// Cap swings wider, between 5 and -5 degrees, on top of the torso's
						// motion.
						rotateAction1.setRotation(5);
						rotateAction2.setRotation(-5);
						
						rotateAction1.setDuration(2f);
						rotateAction2.setDuration(2f);
						sequenceAction.addAction(rotateAction1);
						sequenceAction.addAction(rotateAction2);
						
						repeatAction.setAction(sequenceAction);
						repeatAction.setCount(RepeatAction.FOREVER);
						
						addAction(repeatAction);
						
						setPosition(0,0);
						
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						
						// The pivot is the top centre of the trunk-sized box, so the head turns
						// about the trunk's top edge rather than about its own centre.
						setOrigin(getWidth()/2, getHeight());
					}
					
					public class CapActor extends Actor {
						
						public CapActor(){
							// Centres capImage over the trunk image, 15 to the left, with its
							// bottom 25 below the trunk's top edge.
							capImage.setPosition(trunchiImage.getWidth()/2-capImage.getWidth()/2-15, trunchiImage.getHeight()-25);
						}
						
						@Override
						public void draw(Batch batch, float parentAlpha) {

							capImage.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
							}
					}
				}
				
				public class Mana1 extends Group {
					
					private RepeatAction repeatAction = new RepeatAction();
					private SequenceAction sequenceAction = new SequenceAction();
					private RotateToAction rotateAction1 = new RotateToAction();
					private RotateToAction rotateAction2 = new RotateToAction();
					private Mana1Actor mana1Actor = new Mana1Actor();
					
					public Mana1(){
						
						addActor(mana1Actor);
						
						// Starts at -10, opposite in sign to the other parts, so this arm swings
						// against the body's lean over a 20-degree range.
						rotateAction1.setRotation(-10);
						rotateAction2.setRotation(10);
						
						rotateAction1.setDuration(2f);
						rotateAction2.setDuration(2f);
						sequenceAction.addAction(rotateAction1);
						sequenceAction.addAction(rotateAction2);
						
						repeatAction.setAction(sequenceAction);
						repeatAction.setCount(RepeatAction.FOREVER);
						
						addAction(repeatAction);
						
						setPosition(0,0);
						
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						
						// The pivot is 10 in from the left and 20 below the top of the trunk box,
						// near the trunk's upper-left corner.
						setOrigin(10, getHeight() - 20);
					}
					
					public class Mana1Actor extends Actor {
						
						public Mana1Actor(){
							// Offsets the image below and to the left of the trunk image's
							// bottom-left corner, which is this group's origin.
							mana1Image.setPosition(-20, -20);
						}
						
						@Override
						public void draw(Batch batch, float parentAlpha) {

							mana1Image.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
							}
					}
				}
			
			}
			
			/**
			 * Offset exactly like TrunchiPentruMana1SiCap; because Trunchi adds it first, its arm
			 * draws behind the trunk.
			 */
			public class TrunchiPentruMana2 extends Group {
				
				private Mana2 mana2 = new Mana2();
				
				public TrunchiPentruMana2(){
					addActor(mana2);
					setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2-15, picioareImage.getHeight()-35);
					
					setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
					
					setOrigin(getWidth()/2, 0);
				}
				
				public class Mana2 extends Group {
					
					private RepeatAction repeatAction = new RepeatAction();
					private SequenceAction sequenceAction = new SequenceAction();
					private RotateToAction rotateAction1 = new RotateToAction();
					private RotateToAction rotateAction2 = new RotateToAction();
					private Mana2Actor mana2Actor = new Mana2Actor();
					
					public Mana2(){
						
						addActor(mana2Actor);
						
						rotateAction1.setRotation(2);
						rotateAction2.setRotation(-2);
						
						rotateAction1.setDuration(2f);
						rotateAction2.setDuration(2f);
						sequenceAction.addAction(rotateAction1);
						sequenceAction.addAction(rotateAction2);
						
						repeatAction.setAction(sequenceAction);
						repeatAction.setCount(RepeatAction.FOREVER);
						
						addAction(repeatAction);
						
						setPosition(0,0);
						
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						
						// The pivot is the trunk image's bottom-left corner, not a point on the
						// arm image.
						setOrigin(0,0);
					}
					
					public class Mana2Actor extends Actor {
						
						public Mana2Actor(){
							// Places mana2Image 40 in from the trunk's right edge and 95 below its
							// top.
							mana2Image.setPosition(trunchiImage.getWidth()-40, trunchiImage.getHeight()-95);
						}
						
						@Override
						public void draw(Batch batch, float parentAlpha) {

							mana2Image.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
							}
					}
				}
			}
			
		}
		
	}

}
