/*
 * Builds a gently swaying female figure for the menu scene from seven atlas images: legs, torso,
 * head, and two arms that are each split into an upper and a lower part. Nested scene2d groups act
 * as the joints. The torso group rocks about the top of the legs, and each upper-arm group rocks
 * about its own pivot inside it, while the lower arms and the head simply move with their parent.
 * The Image fields belong to the outer instance and are shared by every inner class. Each leaf
 * Actor positions one image in its constructor and draws it in its parent group's coordinates.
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

public class Domnisoara1 extends Group {
	
	/**
	 * Every image field must stay declared above picioare. Field initializers run in order, and
	 * the nested constructors read these images' sizes, so moving picioare higher would make them
	 * read null.
	 */
	private Image picioareImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-picioare"));
	private Image trunchiImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-trunchi"));
	private Image mana1SusImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-brat1sus"));
	private Image mana1JosImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-brat1jos"));
	private Image mana2SusImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-brat2sus"));
	private Image mana2JosImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-brat2jos"));
	private Image capImage = new Image(ResourceManager.getInstance().meniuAtlas.findRegion("domnisoara-cap"));
	
	private Picioare picioare = new Picioare();
	
	public Domnisoara1() {
		addActor(picioare);
		// A negative x scale mirrors the figure, and a magnitude of 1.1 enlarges it by 10%. The
		// origin is the default (0,0), so the mirror pivots on the group's own x and the figure
		// extends to the left of its position. Left and right in the offsets below refer to the
		// unmirrored local coordinates.
		setScale(-1.1f, 1.1f);
	}
	
	public class Picioare extends Group {
		
		private PicioareActor picioareActor = new PicioareActor();
		private Trunchi trunchi;
		
		public Picioare() {
			addActor(picioareActor);
			
			trunchi = new Trunchi();
			addActor(trunchi);
		}
		
		@Override
		public void act(float delta) {
			
			super.act(delta);
		}
		
		public class PicioareActor extends Actor {
			
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The legs image is never repositioned, so it sits at (0,0) and is the reference
				// for the other offsets.
				picioareImage.draw(batch, parentAlpha);
				super.draw(batch, parentAlpha);
			}
			
		}
		
		public class Trunchi extends Group {
			
			private RepeatAction repeatAction = new RepeatAction();
			private SequenceAction sequenceAction = new SequenceAction();
			private RotateToAction rotateAction1 = new RotateToAction();
			private RotateToAction rotateAction2 = new RotateToAction();
			
			private TrunchiPentruMana1 tm1 = new TrunchiPentruMana1();
			private TrunchiActor trunchiActor = new TrunchiActor();
			private TrunchiPentruMana2SiCap tm2c = new TrunchiPentruMana2SiCap();
			
			public Trunchi() {
				// Children are drawn in the order they are added. Arm 1 therefore sits behind the
				// torso, while arm 2 and the head are drawn in front of it.
				addActor(tm1);
				addActor(trunchiActor);
				addActor(tm2c);
				
				rotateAction1.setRotation(-1.0f);
				rotateAction2.setRotation(1.0f);
				
				rotateAction1.setDuration(2.0f);
				rotateAction2.setDuration(2.0f);
				
				sequenceAction.addAction(rotateAction1);
				sequenceAction.addAction(rotateAction2);
				
				repeatAction.setAction(sequenceAction);
				// Repeats forever, with a 4 s cycle. The first leg eases from 0 to -1 degree,
				// so it moves half as fast as the later legs between -1 and +1.
				repeatAction.setCount(RepeatAction.FOREVER);
				
				addAction(repeatAction);
				
				setPosition(0f, 0f);
				setBounds(getX(), getY(), picioareImage.getWidth(), picioareImage.getHeight());
				
				// The bounds equal the legs image, so this origin is the top-centre of the legs,
				// the pivot the whole upper body rocks about.
				setOrigin(getWidth()/2, getHeight());
			}
			
			public class TrunchiActor extends Actor {
				
				public TrunchiActor() {
					// Centres the torso over the legs and sinks it 60 px below their top so the
					// two overlap. For example, legs 100 wide and a torso 60 wide give x = 50 - 30
					// = 20.
					trunchiImage.setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2, picioareImage.getHeight() - 60);
				}
				
				@Override
				public void draw(Batch batch, float parentAlpha) {
					trunchiImage.draw(batch, parentAlpha);
					super.draw(batch, parentAlpha);
				}
				
			}
			
			public class TrunchiPentruMana1 extends Group {
				
				private Mana1Sus mana1Sus = new Mana1Sus();
				
				public TrunchiPentruMana1() {
					addActor(mana1Sus);
					
					// Uses the torso image's x but sits 5 px higher (height - 55 instead of - 60),
					// so arm 1 is measured from near the torso's lower-left corner.
					setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2,
							picioareImage.getHeight() - 55);
					setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
					
					setOrigin(-10, trunchiImage.getHeight());
				}
				
				public class Mana1Sus extends Group {
					
					private RepeatAction repeatAction = new RepeatAction();
					private SequenceAction sequenceAction = new SequenceAction();
					private RotateToAction rotateAction1 = new RotateToAction();
					private RotateToAction rotateAction2 = new RotateToAction();
					
					private Mana1SusActor mana1SusActor = new Mana1SusActor();
					private Mana1Jos mana1Jos;
					
					public Mana1Sus() {
						addActor(mana1SusActor);
						
						mana1Jos = new Mana1Jos();
						addActor(mana1Jos);
						
						// These are the same ±1 degree, 2 s legs as the torso's. This group is
						// nested in the torso and starts on the same frame, so the two angles add
						// and arm 1 tilts up to 2 degrees at each turning point.
						rotateAction1.setRotation(-1.0f);
						rotateAction2.setRotation(1.0f);
						
						rotateAction1.setDuration(2.0f);
						rotateAction2.setDuration(2.0f);
						
						sequenceAction.addAction(rotateAction1);
						sequenceAction.addAction(rotateAction2);
						
						repeatAction.setAction(sequenceAction);
						repeatAction.setCount(RepeatAction.FOREVER);
						
						addAction(repeatAction);
						
						setPosition(0, 0);
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						
						// The pivot is 10 px left of this group's left edge, at torso height, just
						// outside the torso's top-left corner.
						setOrigin(-10, trunchiImage.getHeight());
					}
					
					public class Mana1Jos extends Group {
						
						private Mana1JosActor mana1JosActor = new Mana1JosActor();
						
						/**
						 * Mana1Jos has no actions of its own, so the lower arm only follows the
						 * upper arm's swing.
						 */
						public Mana1Jos() {
							addActor(mana1JosActor);
							
							setPosition(0, 0);
							setBounds(getX(), getY(), mana1SusImage.getWidth(), mana1SusImage.getHeight());
							
							setOrigin(0, 0);
						}
						
						public class Mana1JosActor extends Actor {
							
							public Mana1JosActor() {
								// The lower arm's offset is relative to Mana1Jos at (0,0), so it
								// lies 26 px left of and 45 px below the upper-arm group's corner.
								mana1JosImage.setPosition(-26, -45);
							}
							
							@Override
							public void draw(Batch batch, float parentAlpha) {
								mana1JosImage.draw(batch, parentAlpha);
								super.draw(batch, parentAlpha);
							}
							
						}
						
					}
					
					public class Mana1SusActor extends Actor {
							
						public Mana1SusActor() {
							mana1SusImage.setPosition(-20, 75);
						}
							
						@Override
						public void draw(Batch batch, float parentAlpha) {
							mana1SusImage.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
						}
						
					}
					
				}
				
			}
			
			public class TrunchiPentruMana2SiCap extends Group {
				
				private Mana2Sus mana2Sus = new Mana2Sus();
				private Cap cap;
				
				public TrunchiPentruMana2SiCap() {
					// Added before the head, so arm 2 is drawn behind it.
					addActor(mana2Sus);
					
					cap = new Cap();
					addActor(cap);
					
					setPosition(picioareImage.getWidth()/2 - trunchiImage.getWidth()/2,
							picioareImage.getHeight() - 55);
					setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
					setOrigin(getWidth()/2, 0);
				}
				
				public class Cap extends Group {
					
					private CapActor capActor = new CapActor();
					
					public Cap() {
						addActor(capActor);
						
						setPosition(0, 0);
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						setOrigin(capImage.getWidth()/2, 0);
					}
					
					public class CapActor extends Actor {
						
						public CapActor() {
							// Centres the head on the torso width, shifted 5 px right, and drops
							// it 25 px below the torso top so the two overlap.
							capImage.setPosition(trunchiImage.getWidth()/2 - capImage.getWidth()/2 + 5, trunchiImage.getHeight() - 25);
						}
						
						@Override
						public void draw(Batch batch, float parentAlpha) {
							capImage.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
						}
						
					}
					
				}
				
				public class Mana2Sus extends Group {
					
					private RepeatAction repeatAction = new RepeatAction();
					private SequenceAction sequenceAction = new SequenceAction();
					private RotateToAction rotateAction1 = new RotateToAction();
					private RotateToAction rotateAction2 = new RotateToAction();
					
					private Mana2SusActor mana2SusActor = new Mana2SusActor();
					private Mana2Jos mana2Jos;
					
					public Mana2Sus() {
						addActor(mana2SusActor);
						
						mana2Jos = new Mana2Jos();
						addActor(mana2Jos);
						
						// This swing is twice the torso's. The first leg goes from 0 to -2 degrees
						// in 2 s (1 degree/s), and later legs cover 4 degrees in 2 s. Added to the
						// torso's ±1, the arm reaches ±3 degrees at each turning point.
						rotateAction1.setRotation(-2.0f);
						rotateAction2.setRotation(2.0f);
						
						rotateAction1.setDuration(2.0f);
						rotateAction2.setDuration(2.0f);
						
						sequenceAction.addAction(rotateAction1);
						sequenceAction.addAction(rotateAction2);
						
						repeatAction.setAction(sequenceAction);
						repeatAction.setCount(RepeatAction.FOREVER);
						
						addAction(repeatAction);
						
						setPosition(0, 0);
						setBounds(getX(), getY(), trunchiImage.getWidth(), trunchiImage.getHeight());
						// The pivot is the torso's top-right corner, so arm 2 swings from the side
						// opposite arm 1.
						setOrigin(trunchiImage.getWidth(), trunchiImage.getHeight());
					}
					
					public class Mana2Jos extends Group {
						
						private Mana2JosActor mana2JosActor = new Mana2JosActor();
						
						public Mana2Jos() {
							addActor(mana2JosActor);
							
							setPosition(0, 0);
							setBounds(getX(), getY(), mana2SusImage.getWidth(), mana2SusImage.getHeight());
							
							setOrigin(0, 0);
						}
						
						public class Mana2JosActor extends Actor {
							
							public Mana2JosActor() {
								mana2JosImage.setPosition(65, 0);
							}
							
							@Override
							public void draw(Batch batch, float parentAlpha) {
								mana2JosImage.draw(batch, parentAlpha);
								super.draw(batch, parentAlpha);
							}
							
						}
						
					}
					
					public class Mana2SusActor extends Actor {
						
						public Mana2SusActor() {
							// The upper arm starts 15 px inside the torso's right edge and 70 px
							// up, so it overlaps the torso.
							mana2SusImage.setPosition(trunchiImage.getWidth() - 15, 70);
						}
						
						@Override
						public void draw(Batch batch, float parentAlpha) {
							mana2SusImage.draw(batch, parentAlpha);
							super.draw(batch, parentAlpha);
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
}
