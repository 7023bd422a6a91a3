package com.Selririo.FootballJoy.common;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads a body-editor JSON file ("rigidBodies", each with a name, an origin, convex "polygons" as
 * lists of {x,y} and "circles" as {cx,cy,r}, all normalised to an image width of 1) and builds
 * those shapes on a body at a given scale.
 */
public class BodyEditorLoader {

	private final JsonValue rigidBodies;

	// Left alive after attachFixture, since some callers create one more fixture from the same
	// FixtureDef, whose shape points at one of these.
	private final PolygonShape polygonShape = new PolygonShape();
	private final CircleShape circleShape = new CircleShape();

	public BodyEditorLoader(FileHandle file) {
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	/**
	 * Creates one fixture per polygon and circle of the named body, scaled by scale (the image
	 * width in metres) and placed relative to the body's origin.
	 */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		JsonValue rigidBody = null;
		for (JsonValue value : rigidBodies)
			if (name.equals(value.getString("name")))
				rigidBody = value;
		if (rigidBody == null)
			throw new IllegalArgumentException("Body '" + name + "' not found");

		JsonValue originValue = rigidBody.get("origin");
		Vector2 origin = new Vector2(originValue.getFloat("x"), originValue.getFloat("y"));

		for (JsonValue polygon : rigidBody.get("polygons")) {
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue vertex : polygon) {
				vertices[i++] = (vertex.getFloat("x") - origin.x) * scale;
				vertices[i++] = (vertex.getFloat("y") - origin.y) * scale;
			}
			polygonShape.set(vertices);
			fd.shape = polygonShape;
			body.createFixture(fd);
		}

		for (JsonValue circle : rigidBody.get("circles")) {
			circleShape.setPosition(new Vector2((circle.getFloat("cx") - origin.x) * scale,
					(circle.getFloat("cy") - origin.y) * scale));
			circleShape.setRadius(circle.getFloat("r") * scale);
			fd.shape = circleShape;
			body.createFixture(fd);
		}
	}
}
