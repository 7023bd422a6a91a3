/*
 * Builds the on-screen ball as a group of actors whose images come from one of three texture
 * atlases, picked by the type string. BallFaraUmbra draws ballImage, and for "arcade" and "pack1"
 * a BallUmbra child draws ballUmbraImage at the same position as ballImage. The inner classes read
 * the outer Image fields directly, so the two children share that image state. The ball can also
 * hold a Fotbalist reference.
 */
package com.Selririo.FootballJoy.common;

import com.Selririo.FootballJoy.gameActors.players.Fotbalist;
import com.Selririo.FootballJoy.managers.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Ball extends Group {
    /**
     * Public so other code can reach the group that draws the ball image.
     */
    public BallFaraUmbra ballFaraUmbra;
    /**
     * Null until setFotbalist is called.
     */
    private Fotbalist fotbalist;
    private Image ballImage;
    private Image ballUmbraImage;

    private BallUmbra ballUmbra;

    /**
     * The type selects the atlas regions: "pack2" loads only ballImage, so ballUmbraImage stays
     * null and no BallUmbra child is created.
     */
    public Ball(String type) {

        //Alegem tipul de minge
        if(type.equals("arcade")){

            ballImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("ball/ball"));
            ballUmbraImage = new Image(ResourceManager.getInstance().arcadeAtlas.findRegion("ball/umbraBall"));
        } else if (type.equals("pack1")){

            ballImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("ball/ball"));
            ballUmbraImage = new Image(ResourceManager.getInstance().pack1Atlas.findRegion("ball/shadow"));
        } else if (type.equals("pack2")) {

            ballImage = new Image(ResourceManager.getInstance().pack2Atlas.findRegion("ball-lab"));
        }

        ballFaraUmbra = new BallFaraUmbra();

        // BallUmbra exists only for the two types that loaded a second image, which keeps
        // BallUmbraActor from reading a null ballUmbraImage.
        if(type.equals("arcade") || type.equals("pack1"))
            ballUmbra = new BallUmbra();

        addActor(ballFaraUmbra);
        // Scene2d draws children in the order they were added, so the BallUmbra image is drawn
        // after the ball image.
        if(type.equals("arcade") || type.equals("pack1"))
            addActor(ballUmbra);



        // The size is the image size times the 0.9 scale, e.g. a 40-pixel-wide image gives a group
        // width of 36.
        setScale(0.9f);
        setWidth(ballImage.getWidth() * getScaleX());
        setHeight(ballImage.getHeight() * getScaleY());
    }

    @Override
    public void act(float delta) {

        super.act(delta);
    }

    @Override
    public String toString() {
        return "ball";
    }

    public class BallFaraUmbra extends Group {
        private BallActor ballActor = new BallActor();

        public BallFaraUmbra() {
            addActor(ballActor);
        }

        @Override
        public void act(float delta) {
            // Each frame the bounds are reset to the unscaled image size, and the origin is put at
            // the centre, e.g. (20, 20) for a 40×40 image, so any rotation or scaling turns about
            // the middle.
            setBounds(this.getX(), this.getY(), ballImage.getWidth(), ballImage.getHeight());
            setOrigin(ballImage.getWidth()/2, ballImage.getHeight()/2);

            super.act(delta);
        }

        public class BallActor extends Actor {
            @Override
            public void draw(Batch batch, float alpha) {

                // Draws the shared Image using that Image's own position, not this actor's.
                ballImage.draw(batch, alpha);

                super.draw(batch, alpha);
            }

            @Override
            public void act(float delta) {

                super.act(delta);
            }
        }
    }

    public class BallUmbra extends Group{
        private BallUmbraActor ballUmbraActor = new BallUmbraActor();

        public BallUmbra(){
            addActor(ballUmbraActor);
        }

        @Override
        public void act(float delta) {
            // Unlike BallFaraUmbra, this group does not reset its origin.
            setBounds(this.getX(), this.getY(), ballImage.getWidth(), ballImage.getHeight());

            super.act(delta);
        }

        public class BallUmbraActor extends Actor{

            @Override
            public void draw(Batch batch, float alpha) {

                ballUmbraImage.draw(batch,alpha);

                super.draw(batch, alpha);
            }

            @Override
            public void act(float delta) {
                // Copies ballImage's position each frame so the second image follows the ball
                // image.
                ballUmbraImage.setPosition(ballImage.getX(), ballImage.getY());

                super.act(delta);
            }
        }
    }

    public Fotbalist getFotbalist() {
        return fotbalist;
    }

    public void setFotbalist(Fotbalist fotbalist) {
        this.fotbalist = fotbalist;
    }
}
