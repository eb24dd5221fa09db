/*
 * Robolectric tests of AlertDialogFragment: each builder kind is filled in, shown through the
 * activity's fragment manager, and the resulting AlertDialog is checked through its Robolectric
 * shadow. mostrar(...) runs the main looper so that the fragment transaction completes and the
 * dialog exists before it is read. anotar(...) records every button or item click as a name
 * followed by the which value, so the tests compare the exact clicks made.
 */
package com.torvetro.Juego2048.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Each builder kind gives the dialog it describes (A8). */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created and resumed
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each click is recorded as its name followed by the which value, in order.
     */
    private final List<String> pulsados = new ArrayList<>();

    private AlertDialog mostrar(AlertDialogFragment.Builder builder) {
        // A new fragment for each call, since the list test shows three dialogs in a row.
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setBuilder(activity, builder);
        fragment.show(activity.getFragmentManager(), "");
        // show only queues the fragment transaction; idling the main looper runs it, so the dialog
        // exists by the next line.
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is the button constant for buttons (BUTTON_POSITIVE is -1, so "si-1") and the position
     * for list items (the third item gives "item2").
     */
    private DialogInterface.OnClickListener anotar(final String nombre) {
        return new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) { pulsados.add(nombre + which); }
        };
    }

    @Test
    public void simpleConTituloMensajeTresBotonesEIconoYSinCancelar() {
        AlertDialogFragment.BuilderSimple builder = new AlertDialogFragment.BuilderSimple();
        builder.titulo = "Título";
        builder.mensaje = "Mensaje";
        builder.textoBotonPositivo = "Sí";
        builder.textoBotonNegativo = "No";
        builder.textoBotonNeutral = "Luego";
        builder.listenerBotonPositivo = anotar("si");
        builder.icono = new ColorDrawable(0xFF00FF00);
        // Both a drawable and a resource icon are set; an icon id of 0 shows the drawable was used
        // rather than the resource.
        builder.iconoResId = android.R.drawable.ic_dialog_alert;
        AlertDialog dialogo = mostrar(builder);
        assertEquals("Título", shadowOf(dialogo).getTitle().toString());
        assertEquals("Mensaje", shadowOf(dialogo).getMessage().toString());
        assertEquals("Luego", dialogo.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("No", dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(0, shadowOf(dialogo).getIconId());
        // No button listener is set for NO or LATER; a dialog is not cancelable unless the builder
        // asks for it.
        assertFalse(shadowOf(dialogo).isCancelable());
        // pulsar comes from MainActivityTest and clicks the given button of a shown dialog.
        MainActivityTest.pulsar(dialogo, AlertDialog.BUTTON_POSITIVE);
        assertEquals("[si-1]", pulsados.toString());
    }

    @Test
    public void cancelableAvisaAlCancelarYElIconoPorRecurso() {
        AlertDialogFragment.BuilderSimple builder = new AlertDialogFragment.BuilderSimple();
        builder.cancelable = true;
        builder.iconoResId = android.R.drawable.ic_dialog_alert;
        builder.cancelListener = new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) { pulsados.add("cancelado"); }
        };
        AlertDialog dialogo = mostrar(builder);
        assertTrue(shadowOf(dialogo).isCancelable());
        assertEquals(android.R.drawable.ic_dialog_alert, shadowOf(dialogo).getIconId());
        // The cancel listener runs through the main looper, so the looper is idled before the
        // check.
        dialogo.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("[cancelado]", pulsados.toString());
    }

    @Test
    public void listasSimpleDeUnaYDeVariasOpciones() {
        String[] opciones = { "uno", "dos", "tres" };
        AlertDialogFragment.BuilderListaNoPersistente lista = new AlertDialogFragment.BuilderListaNoPersistente();
        lista.lista = opciones;
        lista.listaClickListener = anotar("item");
        AlertDialog dialogo = mostrar(lista);
        assertArrayEquals(opciones, shadowOf(dialogo).getItems());
        // Clicking the third item passes its position 2 as which.
        shadowOf(dialogo).clickOnItem(2);
        assertEquals("[item2]", pulsados.toString());

        AlertDialogFragment.BuilderListaPersistente una = new AlertDialogFragment.BuilderListaPersistente();
        una.lista = opciones;
        una.itemMarcado = 1;
        dialogo = mostrar(una);
        // The single-choice list shows the item given in itemMarcado as checked.
        assertEquals(1, dialogo.getListView().getCheckedItemPosition());

        AlertDialogFragment.BuilderListaMultiple varias = new AlertDialogFragment.BuilderListaMultiple();
        varias.lista = opciones;
        varias.itemsMultiplesMarcados = new boolean[] { true, false, true };
        dialogo = mostrar(varias);
        // Each flag in itemsMultiplesMarcados marks the item at the same position.
        assertTrue(dialogo.getListView().getCheckedItemPositions().get(0));
        assertFalse(dialogo.getListView().getCheckedItemPositions().get(1));
        assertTrue(dialogo.getListView().getCheckedItemPositions().get(2));
    }

    @Test
    public void vistaPropiaPorVistaOPorLayout() {
        AlertDialogFragment.BuilderCustomView porVista = new AlertDialogFragment.BuilderCustomView();
        TextView vista = new TextView(activity);
        porVista.view = vista;
        // A view set on the builder is the very view the dialog shows.
        assertSame(vista, shadowOf(mostrar(porVista)).getView());

        AlertDialogFragment.BuilderCustomView porLayout = new AlertDialogFragment.BuilderCustomView();
        // With a layout id instead, the dialog inflates that layout, which contains the boton_ok
        // view.
        porLayout.viewResId = R.layout.activity_privacidad;
        View inflada = shadowOf(mostrar(porLayout)).getView();
        assertNotNull(inflada.findViewById(R.id.boton_ok));
    }
}
