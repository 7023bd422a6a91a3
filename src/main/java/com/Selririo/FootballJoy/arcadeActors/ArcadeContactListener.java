/*
 * Watches Box2D contacts in the arcade world, using each body's user data string as its tag. It
 * latches a flag when a "goal" body touches a "ball" body, and before each solver step it switches
 * off contacts for bodies tagged "caine1", "caine2" or "vultur". The scene reads the flag with
 * getGoalScored and clears it with setGoalScored(false), and the caine rules follow the static
 * ArcadeScene.caineReverse.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.scenes.ArcadeScene;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public class ArcadeContactListener implements ContactListener {
	/**
	 * Once set by a goal contact it stays true until cleared through setGoalScored; nothing in
	 * this listener resets it.
	 */
	private boolean goalScored;
	@Override
	public void beginContact(Contact contact) {
		// Either fixture order counts, since Box2D does not fix which body is A. Every body needs
		// non-null user data, because equals is called on it.
		if (contact.getFixtureA().getBody().getUserData().equals("goal")
				&& contact.getFixtureB().getBody().getUserData().equals("ball")
				|| contact.getFixtureA().getBody().getUserData().equals("ball")
				&& contact.getFixtureB().getBody().getUserData().equals("goal")) {
			goalScored = true;
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// preSolve runs on every step while two bodies touch, so a disable lasts one step. caine1
		// passes through while caineReverse is true and caine2 while it is false, so flipping the
		// flag swaps which one is solid on the next step.
		if ((contact.getFixtureA().getBody().getUserData().equals("caine1") || contact
				.getFixtureB().getBody().getUserData().equals("caine1")) && ArcadeScene.caineReverse) {
			contact.setEnabled(false);
		}
		if ((contact.getFixtureA().getBody().getUserData().equals("caine2") || contact
				.getFixtureB().getBody().getUserData().equals("caine2")) && !ArcadeScene.caineReverse) {
			contact.setEnabled(false);
		}
		// Contacts that involve a vultur body are switched off on every step, so it never
		// collides.
		if (contact.getFixtureA().getBody().getUserData().equals("vultur")
				|| contact.getFixtureB().getBody().getUserData().equals("vultur")) {
			contact.setEnabled(false);
		}
		if (contact.getFixtureA().getBody().getUserData().equals("gunoi")
				&& contact.getFixtureB().getBody().getUserData().equals("vultur")
				|| contact.getFixtureA().getBody().getUserData().equals("gunoi")
				&& contact.getFixtureB().getBody().getUserData().equals("vultur")) {
			contact.setEnabled(false);
		}
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	public boolean getGoalScored() {
		return goalScored;
	}

	public void setGoalScored(boolean goalScored) {
		this.goalScored = goalScored;
	}

}
