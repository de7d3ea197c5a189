/*
 * Splash screen: fades in two images and a title, then a background thread waits and opens
 * MainActivity. onDestroy interrupts that thread to stop the handoff.
 */
package com.dravoza.shreeganesha.drivinglicense;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Splash extends AppCompatActivity {
    ImageView license,logo;
    TextView title;
    /**
     * Kept as a field so onDestroy can interrupt the same thread that onCreate started.
     */
    Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        license = (ImageView)findViewById(R.id.license_logo);
        logo=(ImageView)findViewById(R.id.logo);
        title=(TextView)findViewById(R.id.textView);
        Typeface title_font = Typeface.createFromAsset(getAssets(),  "fonts/title.ttf");
        title.setTypeface(title_font);
        // One Animation instance drives all three views, so they fade in together.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        license.setAnimation(animation);
        logo.setAnimation(animation);
        title.setAnimation(animation);

        // Show the splash for two seconds, then open the main screen
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    // The delay is 2 × 1000 = 2000 ms. An interrupt, sent when the splash is
                    // destroyed, skips the handoff.
                    sleep(2*1000);
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i);
                    // Finishing after the start removes the splash from the back stack, so Back
                    // from MainActivity does not return here.
                    finish();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        };thread.start();


    }

    @Override
    protected void onDestroy() {
        // If the thread has already finished, the interrupt has no effect. Otherwise its sleep
        // throws InterruptedException, and the catch skips both startActivity and finish.
        thread.interrupt();
        super.onDestroy();
    }

}
