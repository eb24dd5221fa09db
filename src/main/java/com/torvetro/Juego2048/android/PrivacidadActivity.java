/*
 * Shows the privacy policy, read as HTML from a raw resource, in a text view with tappable links,
 * and closes when the OK button is pressed.
 */
package com.torvetro.Juego2048.android;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PrivacidadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacidad);

        TextView texto = findViewById(R.id.textview_texo);
        StringBuilder textoHtml = new StringBuilder();

        // readLine drops line terminators, so the lines are appended with no separator and the
        // layout depends on the HTML tags.
        InputStream inputStream = getResources().openRawResource(R.raw.politica_privacidad);
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

        String linea;

        try {
            linea = in.readLine();

            while (linea != null) {
                textoHtml.append(linea);

                linea = in.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader closes the raw resource's stream too.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // From API 24 (N), fromHtml takes a flags argument, and legacy mode keeps the older
        // parsing. Earlier versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            texto.setText(Html.fromHtml(textoHtml.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            texto.setText(Html.fromHtml(textoHtml.toString()));
        }

        // Without a link movement method, links in the parsed HTML would show but would not
        // respond to taps.
        texto.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.boton_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
