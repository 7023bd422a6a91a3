/*
 * Handles Box2D contacts for the second game scene, choosing a case by the exact class of each
 * body's user data. On a ball touching a cannon, beginContact freezes the ball there. A ball
 * entering a teleporter sets that teleporter's flag. A ball touching a goal calls its goalScored,
 * records the goal, and stops all later beginContact handling. preSolve lets the ball pass through
 * stars and adds each star once to GameScene2.starCount.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.Selririo.FootballJoy.common.Ball;
import com.Selririo.FootballJoy.scenes.GameScene2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Manifold;

public class ContactListenerGame2 implements ContactListener {

	/**
	 * Set on a ball-goal contact; setGoalScored can clear it but leaves ignoreEverything
	 * untouched.
	 */
	private boolean goalScored;
	/**
	 * Once true, nothing in this class sets it back, so beginContact does nothing for the rest of
	 * this listener's life.
	 */
	private boolean ignoreEverything = false;

	public ContactListenerGame2() {

	}

	@Override
	public void beginContact(Contact contact) {

		if (!ignoreEverything) {

			// getClass().equals is an exact match, so subclasses would not count; a body whose
			// user data is the String "fier" matches no case.
			if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Canon.class)
			        || contact.getFixtureA().getBody().getUserData().getClass().equals(Canon.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {
				// if one of the fixtures of the collision is ball and another is
				// cannon
				// stop the ball from moving and add the ball to the cannon

				Filter f = new Filter();
				// In Box2D, fixtures sharing a negative group index never collide with each other.
				f.groupIndex = -1;

				if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class)) {

					// Zero gravity scale and zero velocities hold the ball still at the cannon.
					contact.getFixtureA().getBody().setGravityScale(0);
					contact.getFixtureA().getBody().setAngularVelocity(0);
					contact.getFixtureA().getBody().setLinearVelocity(0, 0);

					((Canon) contact.getFixtureB().getBody().getUserData()).setPossession(true);

					// The filter goes on the cannon's fixture, not the ball's.
					contact.getFixtureB().setFilterData(f);

				} else if (contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {

					contact.getFixtureB().getBody().setGravityScale(0);
					contact.getFixtureB().getBody().setAngularVelocity(0);
					contact.getFixtureB().getBody().setLinearVelocity(0, 0);

					((Canon) contact.getFixtureA().getBody().getUserData()).setPossession(true);

					contact.getFixtureA().setFilterData(f);

				}

			}

			// Only marks the teleporter; this method moves nothing.
			if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Teleportator.class)
			        || contact.getFixtureA().getBody().getUserData().getClass().equals(Teleportator.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {

				if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class)) {

					((Teleportator) contact.getFixtureB().getBody().getUserData()).setBallEntered(true);

				} else if (contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {

					((Teleportator) contact.getFixtureA().getBody().getUserData()).setBallEntered(true);

				}

			}

			if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Poarta.class)
			        || contact.getFixtureA().getBody().getUserData().getClass().equals(Poarta.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {

				// Chooses the side by checking for the goal, where the blocks above check for the
				// ball.
				if (contact.getFixtureA().getBody().getUserData().getClass().equals(Poarta.class)) {

					((Poarta) contact.getFixtureA().getBody().getUserData()).goalScored();

				} else if (contact.getFixtureB().getBody().getUserData().getClass().equals(Poarta.class)) {

					((Poarta) contact.getFixtureB().getBody().getUserData()).goalScored();

				}

				// Set for any ball-goal contact, whichever fixture the goal is.
				goalScored = true;

				// when goal is scored, ignore every other contact
				ignoreEverything = true;

			}

		}

	}

	@Override
	public void endContact(Contact contact) {

	}

	// when Ball contacts a star
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

		// preSolve is not gated by ignoreEverything, so stars are still collected after a goal.
		if (contact.getFixtureA().getBody().getUserData().getClass().equals(Ball.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(StarLab.class)
		        || contact.getFixtureA().getBody().getUserData().getClass().equals(StarLab.class) && contact.getFixtureB().getBody().getUserData().getClass().equals(Ball.class)) {

			StarLab star;

			if (contact.getFixtureA().getBody().getUserData().getClass().equals(StarLab.class)) {
				star = (StarLab) contact.getFixtureA().getBody().getUserData();
			} else {
				star = (StarLab) contact.getFixtureB().getBody().getUserData();
			}

			// preSolve runs on every step while the bodies touch, so the contact is disabled each
			// time to let the ball pass through the star.
			contact.setEnabled(false);

			// The star's ignore flag keeps later touches of the same star from counting again;
			// only one fixture can be the star, since the other is the ball.
			if (!star.getIgnoreContact()) {

				GameScene2.starCount++;

				if (contact.getFixtureA().getBody().getUserData().getClass().equals(StarLab.class)) {
					StarLab s = (StarLab) contact.getFixtureA().getBody().getUserData();
					s.setIgnoreContact();
				}

				if (contact.getFixtureB().getBody().getUserData().getClass().equals(StarLab.class)) {
					StarLab s = (StarLab) contact.getFixtureB().getBody().getUserData();
					s.setIgnoreContact();
				}

			}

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
