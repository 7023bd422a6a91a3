/*
 * Receives Box2D contact callbacks and turns ball collisions into flags that the game polls.
 * beginContact matches bodies by their user data: the string "ball" against "poarta-gol" raises
 * goalScored, and the ball against a used Extraterestru, Extraterestra or Extraterestru2 raises
 * that type's touch flag. preSolve lets bodies tagged "piatra-unused", and any alien whose isUsed
 * is false, pass through everything. The flags stay set until the caller clears them with the
 * matching setters.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Timer;

public class ContactListenerCosmos implements ContactListener{
	
	/**
	 * Only beginContact sets this, and only the caller's setGoalScored(false) clears it.
	 */
	private boolean goalScored=false;
	private boolean touchedExtra=false;
	private boolean touchedExtra2=false;
	private boolean touchedExtraEa=false;
	/**
	 * Cleared on a goal and set again by a timer task 10 seconds later. For example, the ball
	 * touches the goal at t = 0, and further ball-goal contacts are ignored until t = 10 s.
	 */
	private boolean checkGoalScored=true;
	/**
	 * Set by the first touch of a used alien. Nothing here clears it, so after that beginContact
	 * checks neither goals nor touches.
	 */
	private boolean ignoreEverything=false;
	
	/**
	 * Holds the last alien of each type that the ball began touching, used or not; the touch flag
	 * is raised only for a used one.
	 */
	private Extraterestru cameraExtraterestru;
	private Extraterestru2 cameraExtraterestru2;
	private Extraterestra cameraExtraterestra;
	
	public ContactListenerCosmos() {
		
	}
	
	@Override
	public void beginContact(Contact contact) {
		
		if(ignoreEverything){
			
			
		}else{
		
		//check if goal is scored
		if(checkGoalScored){
			// Both fixture orders are tested because Box2D gives no fixed order for A and B.
			if((contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().equals("poarta-gol")) || (contact.getFixtureA().getBody().getUserData().equals("poarta-gol") && contact.getFixtureB().getBody().getUserData().equals("ball"))){
				goalScored=true;
				checkGoalScored=false;
				Timer.schedule(new Timer.Task() {
					
					@Override
					public void run() {
						checkGoalScored=true;						
					}
				}, 10f);
			}
		}
		
		//check if touched Extraterestru
		if(contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru.class) || contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru.class) && contact.getFixtureB().getBody().getUserData().equals("ball")){
			
			// The outer test only shows that the ball meets an Extraterestru; these two checks
			// find which fixture carries it. The exact class is compared, so a subclass would not
			// match.
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru.class)){
			
				cameraExtraterestru=(Extraterestru)contact.getFixtureA().getBody().getUserData();
				// An unused alien can still reach this point, because beginContact fires even for
				// contacts that preSolve disables. The isUsed check keeps such a touch from
				// counting.
				if(cameraExtraterestru.isUsed()){
					touchedExtra=true;
					ignoreEverything=true;
				}
			}
			
			if(contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru.class)){
				
				cameraExtraterestru=(Extraterestru)contact.getFixtureB().getBody().getUserData();
				
				if(cameraExtraterestru.isUsed()){
					touchedExtra=true;
					ignoreEverything=true;
				}
			}
		}
		
		//check if touched Extraterestra
		if(contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestra.class) || contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestra.class) && contact.getFixtureB().getBody().getUserData().equals("ball")){
			
			// Same handling as for Extraterestru, but it raises touchedExtraEa.
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestra.class)){
				
				cameraExtraterestra=(Extraterestra)contact.getFixtureA().getBody().getUserData();
				if(cameraExtraterestra.isUsed()){
					touchedExtraEa=true;
					ignoreEverything=true;
				}
			}
			
			if(contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestra.class)){
				
				cameraExtraterestra=(Extraterestra)contact.getFixtureB().getBody().getUserData();
				
				if(cameraExtraterestra.isUsed()){
					touchedExtraEa=true;
					ignoreEverything=true;
				}
			}
		}
		
		//check if touched Extraterestru2
		if(contact.getFixtureA().getBody().getUserData().equals("ball") && contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru2.class) || contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru2.class) && contact.getFixtureB().getBody().getUserData().equals("ball")){
		
			// Same handling again for Extraterestru2, raising touchedExtra2.
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru2.class)){
			
				cameraExtraterestru2=(Extraterestru2)contact.getFixtureA().getBody().getUserData();
				if(cameraExtraterestru2.isUsed()){
					touchedExtra2=true;
					ignoreEverything=true;
				}		
			}
			
			if(contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru2.class)){
				
				cameraExtraterestru2=(Extraterestru2)contact.getFixtureB().getBody().getUserData();
				
				if(cameraExtraterestru2.isUsed()){
					touchedExtra2=true;
					ignoreEverything=true;
				}
			}
		}
				
		}
	}

	@Override
	public void endContact(Contact contact) {
		
	}

	/**
	 * Box2D calls this before solving each touching contact and re-enables the contact every step,
	 * so disabling it must happen again each time for the bodies to keep passing through each
	 * other. These checks apply to contacts with any body, not only the ball.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// disable collisions with unused stone
		if(contact.getFixtureA().getBody().getUserData().equals("piatra-unused") || contact.getFixtureB().getBody().getUserData().equals("piatra-unused")){
			contact.setEnabled(false);
		}
		//disable contact for unused Extraterestru
		if((contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru.class) || contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru.class))){

			Extraterestru extra;
			// If both fixtures carry this type, only fixture A's isUsed decides.
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru.class)){
				extra=(Extraterestru)contact.getFixtureA().getBody().getUserData();
			}else{
				extra=(Extraterestru)contact.getFixtureB().getBody().getUserData();
			}
					
			if(!extra.isUsed()){
				contact.setEnabled(false);
			}
		}
		//disable contact for unused Extraterestra
		if((contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestra.class) || contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestra.class))){

			Extraterestra extra;
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestra.class)){
				extra=(Extraterestra)contact.getFixtureA().getBody().getUserData();
			}else{
				extra=(Extraterestra)contact.getFixtureB().getBody().getUserData();
			}
					
			if(!extra.isUsed()){
				contact.setEnabled(false);
			}
		}
		//disable contact for unused Extraterestru2
		if((contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru2.class) || contact.getFixtureB().getBody().getUserData().getClass().equals(Extraterestru2.class))){

			Extraterestru2 extra;
			if(contact.getFixtureA().getBody().getUserData().getClass().equals(Extraterestru2.class)){
				extra=(Extraterestru2)contact.getFixtureA().getBody().getUserData();
			}else{
				extra=(Extraterestru2)contact.getFixtureB().getBody().getUserData();
			}
					
			if(!extra.isUsed()){
				contact.setEnabled(false);
			}
		}
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}

	public boolean isGoalScored() {
		return goalScored;
	}

	/**
	 * Callers clear a flag here after acting on it. The setters leave ignoreEverything and the
	 * stored aliens unchanged.
	 */
	public void setGoalScored(boolean goalScored) {
		this.goalScored = goalScored;
	}

	public boolean isTouchedExtraterestru2() {
		return touchedExtra2;
	}

	public void setTouchedExtraterestru2(boolean touchedExtra2) {
		this.touchedExtra2 = touchedExtra2;
	}

	public Extraterestru2 getCameraExtraterestru2() {
		return cameraExtraterestru2;
	}

	public boolean isTouchedExtraterestra() {
		return touchedExtraEa;
	}

	public void setTouchedExtraterestra(boolean touchedExtraEa) {
		this.touchedExtraEa = touchedExtraEa;
	}

	public Extraterestra getCameraExtraterestra() {
		return cameraExtraterestra;
	}

	public boolean isTouchedExtraterestru() {
		return touchedExtra;
	}

	public void setTouchedExtraterestru(boolean touchedExtra) {
		this.touchedExtra = touchedExtra;
	}

	/**
	 * Returns the alien behind the last Extraterestru contact, which may be unused, or null if the
	 * ball has never touched one.
	 */
	public Extraterestru getCameraExtraterestru() {
		return cameraExtraterestru;
	}
	
	

}
