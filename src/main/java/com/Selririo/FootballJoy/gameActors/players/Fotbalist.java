/*
 * Holds a player's game state: team type, the ball, bomb, possession and explosion flags, a
 * cursor, a bomb and the Box2D body. Subclasses supply the body through setBody after building it.
 * All fields are plain mutable values with no checks. Each flag starts false, and no method links
 * one flag to another.
 */
package com.Selririo.FootballJoy.gameActors.players;

import com.Selririo.FootballJoy.gameActors.Bomb;
import com.Selririo.FootballJoy.gameActors.Cursor;
import com.badlogic.gdx.physics.box2d.Body;

public class Fotbalist {
    private Type type;
    private boolean setBall = false;
    private boolean setBomb = false;
    private boolean hasPossession = false;
    private boolean setExplosion = false;
    private Cursor cursor;
    /**
     * This stays null until a subclass calls setBody.
     */
    private Body body;
    private Bomb bomb;

    public Fotbalist(Type type) {
        this.type = type;
    }

    public Bomb getBomb() {
        return bomb;
    }

    public void setBomb(Bomb bomb) {
        this.bomb = bomb;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public boolean isSetBall() {
        return setBall;
    }

    public void setSetBall(boolean setBall) {
        this.setBall = setBall;
    }

    public boolean isSetBomb() {
        return setBomb;
    }

    public void setSetBomb(boolean setBomb) {
        this.setBomb = setBomb;
    }

    public boolean isSetExplosion() {
        return setExplosion;
    }

    public void setSetExplosion(boolean setExplosion) {
        this.setExplosion = setExplosion;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean isHasPossession() {
        return hasPossession;
    }

    public void setHasPossession(boolean hasPossession) {
        this.hasPossession = hasPossession;
    }

    /**
     * Two values separate teammates (COECHIPIER) from opponents (ADVERSAR).
     */
    public enum Type {
        COECHIPIER, ADVERSAR
    }
}
