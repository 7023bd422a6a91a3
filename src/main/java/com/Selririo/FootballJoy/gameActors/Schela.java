/*
 * A scaffold made of a base image with nrNiveluri level images stacked above it, backed by one
 * dynamic Box2D body that ignores gravity and cannot rotate. The selected state is shown by
 * tinting every image, and a repeating colour pulse marks the scaffold as ready to be picked. act
 * copies only the body's x onto the images.
 */
package com.Selririo.FootballJoy.gameActors;

import com.Selririo.FootballJoy.managers.ResourceManager;
import com.Selririo.FootballJoy.scenes.GameScene;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Schela extends Group {

    private boolean isSelected = false;


    private Image bazaSchelaImage;
    /**
     * Ends up holding the last level created, and the fixture sizes below read it, so nrNiveluri
     * must be at least 1.
     */
    private Image nivel;
    private ArrayList<Image> niveluri;

    private Body body;


    public Schela(float pX, float pY, int nrNiveluri) {
        bazaSchelaImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("schela-bucati/baza-schela"));
        bazaSchelaImage.setPosition(pX, pY);
        addActor(bazaSchelaImage);

        niveluri = new ArrayList<>();
        // Each level overlaps the piece below it by 15 pixels. Example: with pY 0, base height
        // 100, level height 60 and three levels, the levels sit at y 85, 130 and 175, and
        // stackedHeight is 3 × 45 = 135.
        float height =  bazaSchelaImage.getHeight() + pY - 15f;
        float stackedHeight = 0;
        for (int i = 0; i < nrNiveluri; ++i) {
            nivel = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("schela-bucati/nivel-schela"));
            if (i > 0) {
                height += nivel.getHeight() - 15f;
            }
            // Levels are inset 8 pixels from the base's left edge, and act keeps this offset.
            nivel.setPosition(pX + 8, height);
            addActor(nivel);
            niveluri.add(nivel);
            stackedHeight += nivel.getHeight() - 15f;
        }

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.x = (pX + bazaSchelaImage.getWidth() / 2 - 400) / GameScene.ratioPhysics;
        // Vertically centred on base plus stack, 30 pixels lower, converted with the same 400/240
        // screen offset used for the images.
        bodyDef.position.y = (pY - 30  + bazaSchelaImage.getHeight() / 2 + stackedHeight / 2 - 240) / GameScene.ratioPhysics;
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = GameScene.world.createBody(bodyDef);

        final FixtureDef fixtureDef = new FixtureDef();
        // Fixtures that share the negative group index -2 never collide with each other. This main
        // box is inset 15 pixels on each side and 40 vertically, and it keeps the default density
        // of 0.
        fixtureDef.filter.groupIndex = -2;
        PolygonShape shape = new PolygonShape();
        shape.setAsBox((bazaSchelaImage.getWidth() / 2 - 15f)/ GameScene.ratioPhysics,(bazaSchelaImage.getHeight() / 2 + stackedHeight / 2 - 40f) / GameScene.ratioPhysics);
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        body.setUserData("schela");
        shape.dispose();

        final FixtureDef fixtureDef2 = new FixtureDef();
        fixtureDef2.density = 20f;
        fixtureDef2.friction = 0.5f;
        PolygonShape shape2 = new PolygonShape();
        // Two thin posts, 0.07 m half-width and one level high, sit 10 pixels in from each side
        // and are raised to the top of the main box less 25 pixels. They carry all the mass
        // (density 20) and the friction, and they keep the default filter, so they collide
        // normally.
        shape2.setAsBox(0.07f, nivel.getHeight() / 2 / GameScene.ratioPhysics, new Vector2((-nivel.getWidth() / 2 + 10) / GameScene.ratioPhysics, (bazaSchelaImage.getHeight() / 2 + stackedHeight / 2 - 40f + nivel.getHeight() / 2 - 25) / GameScene.ratioPhysics), 0);
        fixtureDef2.shape = shape2;
        body.createFixture(fixtureDef2);
        shape2.dispose();

        final FixtureDef fixtureDef3 = new FixtureDef();
        fixtureDef3.density = 20f;
        fixtureDef3.friction = 0.5f;
        PolygonShape shape3 = new PolygonShape();
        shape3.setAsBox(0.07f, nivel.getHeight() / 2 / GameScene.ratioPhysics, new Vector2((nivel.getWidth() / 2 - 10) / GameScene.ratioPhysics, (bazaSchelaImage.getHeight() / 2 + stackedHeight / 2 - 40f + nivel.getHeight() / 2 - 25) / GameScene.ratioPhysics), 0);
        fixtureDef3.shape = shape3;
        body.createFixture(fixtureDef3);
        shape3.dispose();

        // Zero gravity scale and fixed rotation keep the scaffold from falling or tipping, so it
        // moves only when pushed or moved by code.
        body.setGravityScale(0);
        body.setFixedRotation(true);
    }

    public Body getBody(){
        return body;
    }

    /**
     * Sets the tint directly; a pulse started by animateReadyForSelection keeps rewriting the
     * colour, so remove that pulse first.
     */
    public void setSelected(){
        bazaSchelaImage.setColor(Color.YELLOW);
        for (Image i : niveluri){
            i.setColor(Color.YELLOW);
        }
        isSelected = true;
    }
    public void setUnselected(){
        bazaSchelaImage.setColor(Color.WHITE);
        for (Image i : niveluri){
            i.setColor(Color.WHITE);
        }
        isSelected = false;
    }

    public boolean isSelected(){
        return isSelected;
    }

    /**
     * Clearing first keeps repeated calls from stacking loops. Each image cycles for ever, 0.5 s
     * to light blue and 0.5 s back to white, one second per cycle.
     */
    public void animateReadyForSelection(){
        bazaSchelaImage.clearActions();

        ColorAction start = new ColorAction();
        start.setEndColor(new Color(0.5f,0.5f,1f,1f));
        start.setDuration(0.5f);

        ColorAction end = new ColorAction();
        end.setEndColor(new Color(1f,1f,1f,1f));
        end.setDuration(0.5f);

        SequenceAction sequenceAction = new SequenceAction(start, end);
        RepeatAction repeat = new RepeatAction();
        repeat.setAction(sequenceAction);
        repeat.setCount(RepeatAction.FOREVER);

        bazaSchelaImage.addAction(repeat);

        for (Image i : niveluri){
            i.clearActions();

            ColorAction start2 = new ColorAction();
            start2.setEndColor(new Color(0.5f,0.5f,1f,1f));
            start2.setDuration(0.5f);

            ColorAction end2 = new ColorAction();
            end2.setEndColor(new Color(1f,1f,1f,1f));
            end2.setDuration(0.5f);

            SequenceAction sequenceAction2 = new SequenceAction(start2, end2);
            RepeatAction repeat2 = new RepeatAction();
            repeat2.setAction(sequenceAction2);
            repeat2.setCount(RepeatAction.FOREVER);

            i.addAction(repeat2);
        }

    }

    /**
     * Stops the pulse but leaves each image at whatever colour it had reached; setUnselected
     * restores white.
     */
    public void removeAnimationsReadyForSelection(){
        bazaSchelaImage.clearActions();
        for(Image i : niveluri){
            i.clearActions();
        }
    }

    @Override
    public void act(float delta) {
        // Only x follows the body; the y values stay as the constructor set them.
        bazaSchelaImage.setX(body.getPosition().x * GameScene.ratioPhysics + 400 - bazaSchelaImage.getWidth()/2);
        for(Image i : niveluri){
            i.setX(bazaSchelaImage.getX() + 8);
        }

        super.act(delta);
    }


}
