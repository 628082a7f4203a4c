/*
 * A table with a panel background that downloads an announcement image by name and shows it once
 * the bytes arrive. The download callback only stores raw bytes. On a later frame act() decodes
 * them into a Texture and adds an Image. releaseTexture then re-checks on each frame and, once the
 * actor has no stage, removes the image and disposes the texture.
 */
package ui.announcement;

import network.RequestBuilder;
import network.RequestQueue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;

/**
 * Holds and presents an image for the announcement.
 */
public class AnnouncementImage extends Table {

    /**
     * Written by the network callback and read in act. It stays null until a download succeeds.
     */
    private byte[] imageBytes;
    private Texture texture;

    public AnnouncementImage(Skin skin, String name){
        super(skin);
        setBackground("panel");
        fetchImage(name);
    }

    @Override
    public void act(float delta){
        super.act(delta);
        if(imageBytes == null){
            return;
        }
        // The texture is null both before the first build and after release, so re-adding the
        // actor to a stage rebuilds the image from the kept bytes.
        if(texture == null){
            buildImage();
        }
    }

    private void buildImage(){
        // The Pixmap decodes the encoded bytes. It can be disposed right away because the Texture
        // has already uploaded its pixels.
        Pixmap pixmap = new Pixmap(imageBytes, 0, imageBytes.length);
        texture = new Texture(pixmap);
        pixmap.dispose();
        add(new Image(texture)).grow();
        releaseTexture();
    }

    /**
     * Re-checks on every frame until the actor has left the stage, then frees the texture.
     */
    private void releaseTexture(){
        if(getStage() != null){
            // Posting to the application thread defers the check to a later frame instead of
            // blocking.
            Gdx.app.postRunnable(this::releaseTexture);
            return;
        }
        clearChildren();
        if(texture != null){
            texture.dispose();
            texture = null;
        }
    }

    private void fetchImage(String name){
        // A system property can override the base URL. The image name is appended to it directly.
        String baseUrl = System.getProperty("announcements.imageUrl", "http://announcements.studio.example/image/");
        Array<Net.HttpRequest> requests = RequestBuilder.fromUrls(Array.with(
                baseUrl + name
        ));
        RequestQueue.Callback callback = new RequestQueue.Callback() {
            @Override
            public void onResponse(Net.HttpResponse response, Array<String> failedRequests) {
                try {
                    // A read error leaves imageBytes null, as does onFailed, so the panel then
                    // stays empty.
                    imageBytes = StreamUtils.copyStreamToByteArray(response.getResultAsStream());
                } catch (IOException ignored) {}
            }

            @Override
            public void onFailed(Array<String> failedRequests) {}
        };
        new RequestQueue(requests,callback, 2).start();
    }
}
