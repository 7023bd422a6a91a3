/*
 * Builds a spaceship with an alien standing behind a board, all taken from atlas regions and put
 * into one scene2d group whose alpha starts at 0. The constructor places every part and then calls
 * animate, which gives the alien's arms, head and body endless sway loops and makes the second
 * ship image blink. appear and disappear fade the whole group over one second. A group multiplies
 * its children's alpha by its own, so the looping parts stay hidden until appear runs.
 */
package com.Selririo.FootballJoy.cosmosActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Nava extends Group{
	private Image nava,nava2,board,cap,trunchi,mana1,mana2;
	private Image trunchiGroup;
	/**
	 * Holds the alien's parts, so the torso, head and both arms sway together around the torso's
	 * bottom centre while each part also runs its own loop.
	 */
	private Group extraterestru;
	
	public Nava(){
		nava = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("nava"));
		nava2 = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("nava2"));
		board = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("board"));
		
		cap = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("cap-nava"));
		trunchi = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("trunchi-nava"));
		mana1 = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana1-nava"));
		mana2 = new Image(ResourceManager.getInstance().cosmosAtlas.findRegion("mana2-nava"));
		
		setWidth(nava.getWidth());
		
		// Origins are rotation pivots: head and torso turn about their bottom centre, mana1 about
		// a point 5 px in from its bottom-right corner, and mana2 about a point 10 px in from its
		// top-left corner.
		cap.setOrigin(cap.getWidth()/2, 0);
		trunchi.setOrigin(trunchi.getWidth()/2, 0);
		mana1.setOrigin(mana1.getWidth() - 5, 0);
		mana2.setOrigin(10, mana2.getHeight());
		extraterestru = new Group();
		extraterestru.setOrigin(trunchi.getWidth()/2,0);
		// Add order is draw order, so mana1 is drawn behind the torso, and mana2 and the head in
		// front of it.
		extraterestru.addActor(mana1);
		extraterestru.addActor(trunchi);
		extraterestru.addActor(mana2);
		extraterestru.addActor(cap);
		
		// Centres the board on the ship horizontally; for example, a 300 px ship and a 100 px
		// board give x = 150 - 50 = 100, and y sits 10 px below the ship's middle.
		board.setPosition(nava.getWidth()/2 - board.getWidth()/2, nava.getHeight()/2 - 10);
		extraterestru.setPosition(board.getX()+board.getWidth()/2-trunchi.getWidth()/2, 140);
		cap.setPosition(trunchi.getWidth()/2 - cap.getWidth()/2 + 20, trunchi.getHeight() - 30);
		mana1.setPosition(-10, trunchi.getHeight() - 20);
		mana2.setPosition(trunchi.getWidth() - 30, trunchi.getHeight() - mana2.getHeight());
		
		// Only alpha changes here, to 0, so the ship is invisible until appear is called.
		setColor(nava.getColor().r, nava.getColor().g, nava.getColor().b, 0);
		
		addActor(nava);
		addActor(nava2);
		addActor(extraterestru);
		// The board is added after the alien, so it is drawn over the alien wherever they overlap.
		addActor(board);
		animate();
	}
	
	/**
	 * Every loop repeats forever, and each cycle lasts 2 s. Each call adds another set
	 * of actions to the same actors.
	 */
	public void animate(){
		RotateToAction rt1 = new RotateToAction();
		rt1.setDuration(1);
		rt1.setRotation(25);
		RotateToAction rt2 = new RotateToAction();
		rt2.setDuration(1);
		rt2.setRotation(0);
		SequenceAction sa = new SequenceAction(rt1, rt2);
		
		RepeatAction ra = new RepeatAction();
		ra.setAction(sa);
		ra.setCount(RepeatAction.FOREVER);
		
		mana1.addAction(ra);
		
		RotateToAction rt11 = new RotateToAction();
		rt11.setDuration(1);
		rt11.setRotation(-2);
		RotateToAction rt21 = new RotateToAction();
		rt21.setDuration(1);
		rt21.setRotation(0);
		SequenceAction sa1 = new SequenceAction(rt11, rt21);
		
		RepeatAction ra1 = new RepeatAction();
		ra1.setAction(sa1);
		ra1.setCount(RepeatAction.FOREVER);
		
		mana2.addAction(ra1);
		
		
		RotateToAction rt12 = new RotateToAction();
		rt12.setDuration(1);
		rt12.setRotation(-1);
		RotateToAction rt22 = new RotateToAction();
		rt22.setDuration(1);
		rt22.setRotation(1);
		SequenceAction sa2 = new SequenceAction(rt12, rt22);
		
		RepeatAction ra2 = new RepeatAction();
		ra2.setAction(sa2);
		ra2.setCount(RepeatAction.FOREVER);
		
		extraterestru.addAction(ra2);
		
		RotateToAction rt13 = new RotateToAction();
		rt13.setDuration(1);
		rt13.setRotation(-1);
		RotateToAction rt23 = new RotateToAction();
		rt23.setDuration(1);
		rt23.setRotation(1);
		SequenceAction sa3 = new SequenceAction(rt13, rt23);
		
		RepeatAction ra3 = new RepeatAction();
		ra3.setAction(sa3);
		ra3.setCount(RepeatAction.FOREVER);
		
		cap.addAction(ra3);
		
		
		DelayAction delay1 = new DelayAction(0.5f);
		DelayAction delay2 = new DelayAction(0.5f);
		
		AlphaAction a1 = new AlphaAction();
		a1.setDuration(0);
		a1.setAlpha(1);
		AlphaAction a2 = new AlphaAction();
		a2.setDuration(0);
		a2.setAlpha(0);
		
		// nava2 starts fully opaque, so it shows for the first second and then alternates 0.5 s
		// hidden and 0.5 s shown; the zero-duration AlphaActions switch alpha instantly.
		SequenceAction seq = new SequenceAction(delay1, a1, delay2, a2);
		
		RepeatAction rep = new RepeatAction();
		rep.setAction(seq);
		rep.setCount(RepeatAction.FOREVER);
		
		nava2.addAction(rep);
		
		
	}
	
	public void appear(){
		AlphaAction a = new AlphaAction();
		a.setDuration(1);
		a.setAlpha(1f);
		// The fade is added alongside any fade still running rather than replacing it.
		this.addAction(a);
	}
	
	public void disappear(){
		AlphaAction a = new AlphaAction();
		a.setDuration(1);
		a.setAlpha(0);
		this.addAction(a);
	}
}
