/*
 * Group that wraps the one "cos-gunoi/cosGunoiSpate" atlas image, taking its full size and a 0.7
 * scale.
 */
package com.Selririo.FootballJoy.arcadeActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GunoiSpate extends Group {
	
	private Image cosGunoiImage;

	public GunoiSpate(){
		cosGunoiImage = new Image(ResourceManager.getInstance().arcadeAtlas
				.findRegion("cos-gunoi/cosGunoiSpate"));
		addActor(cosGunoiImage);
		// The origin sits at the image's top edge, so scaling keeps the top-left corner fixed.
		setOrigin(0f, cosGunoiImage.getHeight());
		setSize(cosGunoiImage.getWidth(), cosGunoiImage.getHeight());
        setScale(0.7f);
	}
	
}
