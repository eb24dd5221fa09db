package com.torvetro.libs.libgdx.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Clase que implementa el banner usando la API de AdMob de Android.
 */
public class BannerAndroid implements Banner {
    //region Interior
    private static final int SET_VISIBLE = 0;
    /**
     * Values for Message.what. Each one selects a single branch of the handler built in the
     * constructor.
     */
    private static final int RECARGAR = 1;
    private static final int CARGADO = 2;
    private static final int FALLO_AL_CARGAR = 3;
    private static final int SET_COLOR_FONDO = 4;
    //endregion

    //region Clase Params
    /**
     * Clase que define el método que define las acciones que se pueden
     * ejecutar cuando se cumplen ciertas condiciones.
     */
    public interface Accion {
        /**
         * Runs on the main thread. For a load failure, mensaje.arg1 holds the LoadAdError code.
         * For a successful load no field of mensaje is set.
         */
        void ejecutar(Message mensaje);
    }

    /**
     * Clase que define los parámetros relacinados con el banner.
     */
    public static class Params {
        /**
         * Campo que almacena una referencia hacia el contexto.
         */
        public Context context;

        /**
         * Campo que almacena una expresión de lambda que se ejecutará cuando el
         * anuncio se cargue.
         */
        public Accion onCargaBanner;

        /**
         * Campo que almacena una expresión de lambda que se ejecutará cuando el
         * anuncio NO se cargue.
         */
        public Accion onFalloCargaBanner;

        /**
         * Campo que almacena el identificador del anuncio.
         */
        public String id;

        /**
         * Campo enumerable que indica el tamaño del anuncio.
         */
        public AdSize tipo;
        /**
         * Campo que almacena el color de fondo del panel donde se mostrará
         * el banner.
         */
        public int colorFondo;
    }
    //endregion

    private final Accion onCargaBanner;
    private final Accion onFalloCargaBanner;
    private final Context context;
    private final Handler handler;
    private int colorFondo;
    /**
     * The ad listener sets this before it queues the matching message, so estaCargado already
     * shows the result when the callback runs.
     */
    private boolean cargado;
    public AdView adView;
    private AdRequest adRequest;

    /**
     * colorFondo must be stored before crearAdView, because crearAdView applies it to the new
     * view. crearAdView also builds adRequest, which the RECARGAR branch and esDispositivoPrueba
     * use.
     */
    public BannerAndroid(Params parametros) {
        // Los parámetros se deben enviar dentro del objeto Params
        context = parametros.context;
        onCargaBanner = parametros.onCargaBanner;
        onFalloCargaBanner = parametros.onFalloCargaBanner;
        colorFondo = parametros.colorFondo;
        cargado = false;

        adView = crearAdView(parametros);

        // Every view change is posted to the main looper, because an Android View may only be
        // touched on the main thread and these methods can be called from any thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only view messages put the AdView in obj. For CARGADO and FALLO_AL_CARGAR obj is
                // null, and the cast yields null.
                AdView refAdView = (AdView) msg.obj;

                switch (msg.what) {
                    case SET_VISIBLE:
                        if (refAdView != null) {
                            // arg1 carries a View visibility constant.
                            switch (msg.arg1) {
                                case View.VISIBLE:
                                    refAdView.setVisibility(View.VISIBLE);
                                    break;

                                case View.INVISIBLE:
                                    refAdView.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    refAdView.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case SET_COLOR_FONDO:
                        if (refAdView != null) {
                            refAdView.setBackgroundColor(msg.arg1);
                        }
                        break;

                    case RECARGAR:
                        if (refAdView != null) {
                            refAdView.loadAd(adRequest);
                        }
                        break;

                    case CARGADO:
                        if (onCargaBanner != null) {
                            onCargaBanner.ejecutar(msg);
                        }
                        break;

                    case FALLO_AL_CARGAR:
                        if (onFalloCargaBanner != null) {
                            onFalloCargaBanner.ejecutar(msg);
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void setVisible(boolean p_Visible) {
        Message msg = new Message();
        msg.obj = adView;
        msg.what = SET_VISIBLE;

        if (p_Visible) {
            msg.arg1 = View.VISIBLE;
        } else {
            msg.arg1 = View.INVISIBLE;
        }

        // The change is applied asynchronously, so getVisible can still return the previous state
        // right after this call.
        handler.sendMessage(msg);
    }

    @Override
    public boolean getVisible() {
        return adView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void recargar() {
        Message msg = new Message();
        msg.obj = adView;
        msg.what = RECARGAR;
        handler.sendMessage(msg);
    }

    @Override
    public boolean estaCargado() {
        return cargado;
    }

    @Override
    public boolean esDispositivoPrueba() {
        // adRequest is built during construction, so it is non-null here.
        return adRequest.isTestDevice(context);
    }

    @Override
    public void setColorFondo(int p_Color) {
        Message msg = new Message();
        msg.what = SET_COLOR_FONDO;
        msg.obj = adView;
        msg.arg1 = p_Color;
        handler.sendMessage(msg);
        // The field changes at once while the view update is still queued, so getColorFondo can
        // return the new color before the view shows it.
        colorFondo = p_Color;
    }

    @Override
    public int getColorFondo() {
        return colorFondo;
    }

    @Override
    public int getAncho() {
        // These getters read the view directly. Before the first layout pass they return 0.
        return adView.getWidth();
    }

    @Override
    public int getAlto() {
        return adView.getHeight();
    }

    @Override
    public int getIzquierda() {
        return adView.getLeft();
    }

    @Override
    public int getDerecha() {
        return adView.getRight();
    }

    @Override
    public int getArriba() {
        return adView.getTop();
    }

    @Override
    public int getAbajo() {
        return adView.getBottom();
    }

    /**
     * Crea un elemento AdView que administra la pantalla del anuncio por medio
     * de una vista que se almacena en memoria.
     * @param p_Parametros Estructura que contiene los datos que se necesitan
     *                     para crear el objeto de visualización y para lograr
     *                     obtener la información de la publicidad por medio de
     *                     una petición que se realiza al servicio de Google AdMob.
     * @return Objeto AdView para reutilizarlo.
     */
    private AdView crearAdView(Params p_Parametros) {
        AdView retVal = new AdView(p_Parametros.context);
        retVal.setAdUnitId(p_Parametros.id);
        retVal.setAdSize(p_Parametros.tipo);

        adRequest = new AdRequest
                .Builder()
                .build();

        // Se indica el escuchador de eventos del anuncio para saber cuándo se
        // ha cargado o no.
        retVal.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                cargado = true;
                Message msg = new Message();
                msg.what = CARGADO;
                handler.sendMessage(msg);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                cargado = false;
                Message msg = new Message();
                msg.what = FALLO_AL_CARGAR;
                // The error code reaches onFalloCargaBanner through arg1.
                msg.arg1 = adError.getCode();
                handler.sendMessage(msg);
                super.onAdFailedToLoad(adError);
            }
        });

        retVal.setBackgroundColor(colorFondo);
        // The first load starts during construction, so the listener can fire before the caller
        // has finished using the constructor's result.
        retVal.loadAd(adRequest);

        // Se retorna el objeto con todo lo que necesita
        return retVal;
    }
}
