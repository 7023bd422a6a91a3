/*
 * Builds a bobbing selection marker for a player group. A child CursorActor draws one of two atlas
 * regions according to the shared selected flag. An endless move cycle bounces the group. A touch
 * listener sets the flag once and tells GameScene which player type was picked by comparing the
 * parent's exact class. The two Image fields are used only for their sizes.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.gameActors.players.Afro;
import com.Selririo.FootballJoy.gameActors.players.Mustacios;
import com.Selririo.FootballJoy.gameActors.players.Smecher;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Cursor extends Group {
	private TextureRegion[] cursors = new TextureRegion[2];
	
	private Image cursor1Image;
	private Image cursor2Image;
	
	private boolean selected;
	
	public Cursor() {
		cursors[0] = ResourceManager.getInstance().pack1Atlas.findRegion("cursor/cursor1");
		cursors[1] = ResourceManager.getInstance().pack1Atlas.findRegion("cursor/cursor2");	
		
		cursor1Image = new Image(cursors[0]);	
		cursor2Image = new Image(cursors[1]);	

		CursorActor cursorActor = new CursorActor();
		
		addActor(cursorActor);
		
		// move up
		MoveToAction moveUpCursor = new MoveToAction();
		// getX() is still 0 here, so both moves target x 0 and the cycle pins the group to x 0 in
		// its parent; only y bobs between 0 and -30, one second per leg.
		moveUpCursor.setPosition(getX(), 0);
		moveUpCursor.setDuration(1f);

		// move down
		MoveToAction moveDownCursor = new MoveToAction();
		moveDownCursor.setPosition(getX(), -30);
		moveDownCursor.setDuration(1f);
		
		SequenceAction sequence = new SequenceAction(moveDownCursor, moveUpCursor);
		
		RepeatAction repeat = new RepeatAction();
		repeat.setAction(sequence);
		repeat.setCount(RepeatAction.FOREVER);
		
		addAction(repeat);
		
		// click listener
        setBounds(getX(), getY(), 100, 400);
        
        addListener(new InputListener(){         
              @Override
              public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){                    
                  // Touches are ignored while paused or once selected; nothing in this listener
                  // clears the flag, so only an outside setSelected(false) rearms it.
                  if (!GameScene.gamePaused && !selected) {
                	  setSelected(true);
                	  
                	  // Exact class comparison: a subclass of these groups matches no check,
                	  // leaving only the flag set.
                	  if (getParent().getClass().equals(Afro.AfroGroup.class)) {
                		  GameScene.setSelectedAfro();
                	  }
                	  if (getParent().getClass().equals(Mustacios.MustaciosGroup.class)) {
                		  GameScene.setSelectedMustacios();
                	  }
                	  if (getParent().getClass().equals(Smecher.SmecherGroup.class)) {
                		  GameScene.setSelectedSmecher();
                	  }
                  }
                
                  // InputListener's default touchDown returns false, so the touch is not claimed
                  // and later touchUp or drag events are not sent here.
                  return super.touchDown(event, x, y, pointer, button);
              }
        });
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Reads the outer cursors array and selected flag on every draw, so changing the flag swaps
	 * the drawn region on the next frame.
	 */
	public class CursorActor extends Actor {
	    
		@Override
		public void draw(Batch spriteBatch, float parentAlpha) { 
			if (!selected) {
				spriteBatch.draw(cursors[0], cursor1Image.getWidth()/2, -cursor1Image.getHeight()/2 - 180);
			} else {
				spriteBatch.draw(cursors[1], cursor2Image.getWidth()/2, -cursor2Image.getHeight()/2 - 180);		
			}
			
			super.draw(spriteBatch, parentAlpha);
		}
	}
}
