/*
 * Rotates a group by 360 degrees every time seconds, forever, about the origin (pX, pY), so its
 * children circle that point; antiClockwise true sets the action's reverse flag.
 */
package com.Selririo.FootballJoy.game2Actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public class RotateAroundPoint extends Group {

	public RotateAroundPoint(float pX, float pY, float time, boolean antiClockwise) {
		setOrigin(pX,pY);
		
		RotateByAction rotateBy = new RotateByAction();
		rotateBy.setDuration(time);
		rotateBy.setAmount(360);
		if(antiClockwise == true){
			rotateBy.setReverse(true);
		}
		RepeatAction repeatAction = new RepeatAction();
		repeatAction.setAction(rotateBy);
		repeatAction.setCount(RepeatAction.FOREVER);
		
		addAction(repeatAction);
	}
}
