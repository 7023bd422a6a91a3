/*
 * Group that shows the single "cos-gunoi/cosGunoiFata" atlas image, sized to that image and scaled
 * to 0.7.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GunoiFata extends Group {
	
	private Image gunoiFataImage;

	public GunoiFata(){
		gunoiFataImage = new Image(ResourceManager.getInstance().arcadeAtlas
				.findRegion("cos-gunoi/cosGunoiFata"));
		addActor(gunoiFataImage);
		// With the origin at the top-left, the 0.7 scale shrinks the group toward that corner.
		setOrigin(0f, gunoiFataImage.getHeight());
		setSize(gunoiFataImage.getWidth(), gunoiFataImage.getHeight());
		setScale(0.7f);
	}

}
