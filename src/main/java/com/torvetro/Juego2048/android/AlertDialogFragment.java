/*
 * Builds an AlertDialog inside a DialogFragment from a plain settings object. Callers fill one of
 * the nested Builder subclasses, pass it to setBuilder, then show the fragment. setBuilder turns
 * the settings into an AlertDialog.Builder kept in a field, and onCreateDialog later creates the
 * dialog from it. The common fields are applied first, then instanceof checks pick the message,
 * list or custom-view content. Cancel events reach the caller only through the listener the
 * fragment keeps, which onCancel forwards.
 */
package com.torvetro.Juego2048.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

public class AlertDialogFragment extends DialogFragment {
    /**
     * Each of these -1 values marks an int setting as unset, and setBuilder skips a setting still
     * equal to its marker. NINGUN_ITEM_MARCADO is the exception: it goes to setSingleChoiceItems,
     * where -1 means no row is checked.
     */
    public static final int STYLE_ID_NULO = -1;
    public static final int LISTA_RES_ID_NULO = -1;
    public static final int CUSTOM_VIEW_ID_NULO = -1;
    public static final int ICONO_RES_ID_NULO = -1;
    public static final int NINGUN_ITEM_MARCADO = -1;

    /**
     * Stays null until setBuilder runs, so setBuilder must come before show for onCreateDialog to
     * produce a dialog.
     */
    public AlertDialog.Builder builder;
    /**
     * Set only when the settings were cancelable, and read by onCancel.
     */
    private DialogInterface.OnCancelListener cancelListener;


    /**
     * If setBuilder was never called, builder is null and no dialog is created. So it is when the
     * system recreates the fragment, whose listeners aren't saved: the fragment then removes itself.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder != null) {
            setShowsDialog(true);
            return builder.create();
        }
        setShowsDialog(false);
        dismiss();
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Turns the settings into a fresh AlertDialog.Builder, replacing any earlier one. Text fields
     * left null add nothing, so a button appears only when its text is set. A button with text but
     * a null listener is still added.
     */
    public void setBuilder(Activity activity, Builder builderParam) {
        // When styleId is still at its marker, the activity's default dialog theme is used; any
        // other value is passed on as the theme resource.
        builder = (builderParam.styleId == STYLE_ID_NULO) ?
                new AlertDialog.Builder(activity) :
                new AlertDialog.Builder(activity, builderParam.styleId);

        // builderParam is typed Builder here, so this reads Builder.view. BuilderCustomView
        // declares its own view field, which setBuilderCustomView reads and, when set, applies
        // after this one.
        if (builderParam.view != null) {
            builder.setView(builderParam.view);
        }

        if (builderParam.titulo != null) {
            builder.setTitle(builderParam.titulo);
        }

        if (builderParam.textoBotonPositivo != null) {
            builder.setPositiveButton(builderParam.textoBotonPositivo, builderParam.listenerBotonPositivo);
        }

        if (builderParam.textoBotonNegativo != null) {
            builder.setNegativeButton(builderParam.textoBotonNegativo, builderParam.listenerBotonNegativo);
        }

        if (builderParam.textoBotonNeutral != null) {
            builder.setNeutralButton(builderParam.textoBotonNeutral, builderParam.listenerBotonNeutral);
        }

        // A Drawable icon wins over iconoResId, which is used only when no Drawable is given.
        if (builderParam.icono != null) {
            builder.setIcon(builderParam.icono);
        } else if (builderParam.iconoResId != ICONO_RES_ID_NULO) {
            builder.setIcon(builderParam.iconoResId);
        }

        setCancelable(builderParam.cancelable);

        // The cancel listener is registered only when cancelable is true. Otherwise it is ignored.
        // The fragment owns its dialog's cancel events (a listener set on the dialog makes show
        // throw), so onCancel hands them on.
        if (builderParam.cancelable && builderParam.cancelListener != null) {
            cancelListener = builderParam.cancelListener;
        }

        // Any builder that other code can create falls into one of these branches. Builder and
        // BuilderLista have private constructors, so outside code can only create or extend the
        // public subclasses.
        if (builderParam instanceof BuilderSimple) {
            setBuilderSimple((BuilderSimple) builderParam);
        } else if (builderParam instanceof BuilderLista) {
            setBuilderLista((BuilderLista) builderParam);
        } else if (builderParam instanceof BuilderCustomView) {
            setBuilderCustomView(activity, (BuilderCustomView) builderParam);
        }
    }

    /**
     * Adds the message body; a null message leaves only the title and buttons.
     */
    private void setBuilderSimple(BuilderSimple builderParam) {
        if(builderParam.mensaje != null) {
            builder.setMessage(builderParam.mensaje);
        }

    }

    /**
     * Fills in an empty click listener when none was given, writing it into the caller's builder
     * object, so every list call below gets a listener. BuilderListaPersistente is checked first
     * because it extends BuilderListaNoPersistente and would otherwise take the single-tap path.
     */
    private void setBuilderLista(BuilderLista builderParam) {
        if (builderParam instanceof BuilderListaNoPersistente) {
            BuilderListaNoPersistente builderListaNoPersistente = (BuilderListaNoPersistente) builderParam;

            if (builderListaNoPersistente.listaClickListener == null) {
                builderListaNoPersistente.listaClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                };
            }

            if (builderListaNoPersistente instanceof BuilderListaPersistente) {
                setBuilderListaPersistente((BuilderListaPersistente) builderListaNoPersistente);
            } else {
                setBuilderListaNoPersistente(builderListaNoPersistente);
            }
        } else {
            // A BuilderLista that isn't a tap-list kind is taken to be the multi-choice kind.
            // Since its constructor is private, BuilderListaMultiple is the only other subclass
            // outside code can create.
            setBuilderListaMultiple((BuilderListaMultiple) builderParam);
        }
    }

    /**
     * Uses the first source that is set, in the order string array, array resource, adapter. With
     * none set, the dialog gets no list.
     */
    private void setBuilderListaNoPersistente(BuilderListaNoPersistente builderParam) {
        if (builderParam.lista != null) {
            builder.setItems(builderParam.lista, builderParam.listaClickListener);
        } else if (builderParam.listaResId != LISTA_RES_ID_NULO) {
            builder.setItems(builderParam.listaResId, builderParam.listaClickListener);
        } else if (builderParam.listAdapter != null) {
            builder.setAdapter(builderParam.listAdapter, builderParam.listaClickListener);
        }
    }

    private void setBuilderListaPersistente(BuilderListaPersistente builderParam) {
        if (builderParam.lista != null) {
            // itemMarcado is the index shown as checked when the dialog opens; -1 checks none.
            builder.setSingleChoiceItems(builderParam.lista, builderParam.itemMarcado, builderParam.listaClickListener);
        } else if (builderParam.listaResId != LISTA_RES_ID_NULO) {
            builder.setSingleChoiceItems(builderParam.listaResId, builderParam.itemMarcado, builderParam.listaClickListener);
        } else if (builderParam.listAdapter != null) {
            builder.setSingleChoiceItems(builderParam.listAdapter, builderParam.itemMarcado, builderParam.listaClickListener);
        }
    }

    /**
     * As with the tap lists, a missing listener becomes an empty one. Only an array or an array
     * resource can feed this list, because listAdapter is not read here.
     */
    private void setBuilderListaMultiple(BuilderListaMultiple builderParam) {
        if(builderParam.listaMultipleClickListener == null) {
            builderParam.listaMultipleClickListener = new DialogInterface.OnMultiChoiceClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {}
            };
        }

        if (builderParam.lista != null) {
            builder.setMultiChoiceItems(builderParam.lista, builderParam.itemsMultiplesMarcados, builderParam.listaMultipleClickListener);
        } else if (builderParam.listaResId != LISTA_RES_ID_NULO) {
            builder.setMultiChoiceItems(builderParam.listaResId, builderParam.itemsMultiplesMarcados, builderParam.listaMultipleClickListener);
        }
    }

    private void setBuilderCustomView(Activity activity, BuilderCustomView builderParam) {
        if (builderParam.view != null) {
            builder.setView(builderParam.view);
        } else if (builderParam.viewResId != CUSTOM_VIEW_ID_NULO) {
            // Inflated with no parent view; the dialog's content area takes it in through setView.
            View view = activity.getLayoutInflater().inflate(builderParam.viewResId, null);
            builder.setView(view);
        }
    }

    /**
     * Holds the settings shared by every dialog kind, as public fields that callers fill directly.
     * cancelable defaults to false, so a dialog ignores back presses and outside taps unless a
     * caller turns it on.
     */
    public static class Builder {
        public String titulo, textoBotonPositivo,
                textoBotonNegativo, textoBotonNeutral;

        public Drawable icono;
        public int iconoResId = ICONO_RES_ID_NULO;

        public boolean cancelable = false;

        public DialogInterface.OnClickListener listenerBotonPositivo,
                listenerBotonNegativo, listenerBotonNeutral;

        public DialogInterface.OnCancelListener cancelListener;

        public int styleId = STYLE_ID_NULO;

        public View view = null;

        private Builder() {}
    }

    public static class BuilderSimple extends Builder {
        public String mensaje;
    }

    public static class BuilderCustomView extends Builder {
        public View view;
        public int viewResId = CUSTOM_VIEW_ID_NULO;
    }

    public static class BuilderLista extends Builder {
        public String[] lista;
        public int listaResId = LISTA_RES_ID_NULO;
        public ListAdapter listAdapter;

        private BuilderLista() {}
    }

    public static class BuilderListaNoPersistente extends BuilderLista {
        public DialogInterface.OnClickListener listaClickListener;
    }

    public static class BuilderListaPersistente extends BuilderListaNoPersistente {
        public int itemMarcado = NINGUN_ITEM_MARCADO;
    }


    public static class BuilderListaMultiple extends BuilderLista {
        /**
         * One flag per row giving its starting checked state, passed as is to setMultiChoiceItems.
         */
        public boolean[] itemsMultiplesMarcados;
        public DialogInterface.OnMultiChoiceClickListener listaMultipleClickListener;
    }
}
