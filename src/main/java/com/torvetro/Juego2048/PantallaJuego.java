package com.torvetro.Juego2048;

import com.torvetro.libs.libgdx.entradaSalida.BackKey;
import com.torvetro.libs.libgdx.interfaces.MensajeReceptor;
import com.torvetro.libs.libgdx.scene2d.Dialogo2H;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.nio.ByteBuffer;

/**
 * Main game screen: it hosts the board, the score panels and the dialogs, and it routes every
 * dialog, menu and back-key message through enviar.
 */
public class PantallaJuego implements Screen, MensajeReceptor {
	
	// Variables generales
	private final Juego juego;
	private final Stage stage;
	private final Skin skin;
	private final BackKey backKey;
	private final InputMultiplexer multiplexer;
	private final float altoTabla;
	
	// Elementos del "stage"
	private final MenuPrincipal menu;
	private final Table tabla;
	private final Panel panelPuntos;
	private final Panel panelRecord;
	private final Tablero4x4 tablero4x4;
	private final Tablero5x5 tablero5x5;
	private Tablero tablero;
	private TextButton botonReset;
	private TextButton botonMenu;
	private TextButton botonMasJuegos;
	private DialogoGameOver dialogoGameOver;
	private DialogoRecords dialogoRecords;
	private DialogoCreditos dialogoCreditos;
	private Dialogo2H dialogoNoSi;
	private DialogoVictoria dialogoVictoria;

	
	// Variables relativas a guardar y leer records
	private final long[] record;
	/**
	 * Scratch space for saving records: 8 bytes per mode times 2 modes gives 16 bytes, so one
	 * big-endian long per mode in mode-index order.
	 */
	private final byte[] bufferAux;
	
	// Variables de estado
	private int ancho;
	private int alto;
	private int modo;
	
	// Constantes generales
	static final float AZUL = 0.627450980392157f;
	static final float ROJO = 0.741176470588235f;
	static final float VERDE = 0.682352941176471f;
	private static final float[] FONDO = { 1, 1, 1, 1};
	static final float ANCHO = 480;
	private static final float TABLA_CELL_PAD = 5;
	private static final float ANCHO_CELDA_TABLA = 223.2558f;
	private static final float PANEL_BOTON_PAD = 5;
	private static final int LONG_BYTES = 8; // Bytes ocupados por una variable "long" en disco
	private static final String ARCHIVO_RECORD =  "record.bin";
	private static final String[] ARCHIVO_TABLERO = { "tablero4x4.bin",
													  "tablero5x5.bin" };
	// Constantes para los distintos modos de juego
	private static final int MODO_4X4 = 0;
	private static final int MODO_5X5 = 1;
	private static final int NUM_MODOS = 2;
	
	// Constantes de preferencias
	private static final String PREFERENCES = "com.torvetro.juego2048.preferences";
	private static final String PREFERENCES_MODO = "modo";
	private static final String PREFERENCES_PRIMERA_VEZ = "primera vez";
	
	// Constantes relativas a los dialogos
	private static final int CONFIRMAR_RESET = 0;
	private static final int CONFIRMAR_SALIR = 1;
	private static final int SI = 1;
	
	
	// Genera el constructor del juego
	PantallaJuego(final Juego juego) {
		this.juego = juego;
		stage = juego.graficos.stage;
		skin = juego.graficos.skin;
		
		tabla = new Table();
		tablero4x4 = new Tablero4x4(this, juego.graficos);
		tablero5x5 = new Tablero5x5(this, juego.graficos);
		tablero = tablero4x4;
		modo = MODO_4X4;
		
		panelPuntos = new Panel(juego.graficos);
		panelRecord = new Panel(juego.graficos);
		record = new long[NUM_MODOS];
		leerRecords();
		panelPuntos.setTitulo(Textos.PUNTOS[juego.idioma]);
		panelRecord.setTitulo(Textos.RECORD[juego.idioma]);
		panelRecord.setValor(Long.toString(record[modo]));
		
		crearDialogos();
		crearBotones();
		
        // Se crean las celdas de la tabla
		final Image logotipo = new Image(skin.getDrawable(AtlasUi.IMAGEN_2048));
		final Table tablaBotones = new Table();
		tablaBotones.add(botonMenu).expandX().pad(PANEL_BOTON_PAD).fillX();
		tablaBotones.row();
		tablaBotones.add(botonReset).expandX().pad(PANEL_BOTON_PAD).fillX();
		tablaBotones.row();
		tablaBotones.add(botonMasJuegos).expandX().pad(PANEL_BOTON_PAD).fillX();

		// Fila de logotipo y botones de juego
		tabla.add(logotipo);
		tabla.add(tablaBotones).width(ANCHO_CELDA_TABLA);
		
		// Fila de paneles de puntos y records
		tabla.row();
		tabla.add(panelPuntos).pad(TABLA_CELL_PAD).width(ANCHO_CELDA_TABLA);
		tabla.add(panelRecord).pad(TABLA_CELL_PAD).width(ANCHO_CELDA_TABLA);
		
		// Fila del tablero
		tabla.row();
		tabla.add(tablero).colspan(2);
		
	    // Se ajusta el tamaño de la tabla y sus celdas
		tabla.pack();
		// Measured after pack() and before setFillParent, so it is the table's natural height.
		// resize uses it as the minimum world height.
		altoTabla = tabla.getHeight(); 
		tabla.setFillParent(true);
		
		// Se genera el gestor del botón back
		bufferAux = new byte[LONG_BYTES * NUM_MODOS];
		backKey = new BackKey(this);
		
		// Se añade el gestor de entrada a la pantalla
        multiplexer = new InputMultiplexer();
        // The stage is added first, so it sees each event before the back-key handler does.
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(backKey);
        
        // Menú principal
        menu = new MenuPrincipal(juego.idioma, juego.graficos, this);
        
        // Valores por defecto de las variables de estado
		alto = 0;
		ancho = 0;
	}
	
	// Acciones a realizar cuando se termina la partida
	void finPartida() {
		tabla.setTouchable(Touchable.disabled);
		dialogoGameOver.mostrar(stage);
	}
	
	// Muestra en el panel los puntos que lleva el jugador
	void setPuntos(final long puntos) {
		// The instructions' demo board reports its merges here too: they count for no game.
		if (juego.getScreen() != this) {
			return;
		}
		panelPuntos.setValor(Long.toString(puntos));
		// The record is raised and written to disk as soon as the score passes it, not only when
		// the game ends.
		if (puntos > record[modo]) {
			record[modo] = puntos;
			guardarRecords();
			panelRecord.setValor(Long.toString(record[modo]));
		}
	}
	
	// Método llamado cada vez que se debe dibujar la pantalla
	@Override
	public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
	}

	// Se ajusta el visor cuando se redimensiona
	@Override
	public void resize(int anchoNuevo, int altoNuevo) {
		// Se ajusta sólo si el tamaño ha cambiado realmente
		if (ancho == anchoNuevo && alto == altoNuevo) {
			return;
		}
		ancho = anchoNuevo;
		alto = altoNuevo;
		
		// The world width stays at 480 and the height follows the screen's aspect ratio. For a
		// 1920x1080 screen this gives 480*1080/1920 = 270. If that is shorter than the table, the
		// height is fixed to the table's height and the width grows with the aspect ratio instead,
		// so the whole table always fits.
		float proporcion = ANCHO * altoNuevo / anchoNuevo;
		float ancho = ANCHO;
		float alto;
		if (proporcion >= altoTabla) {
			alto = proporcion;
		} else {
			alto = altoTabla;
			ancho = alto * anchoNuevo / altoNuevo;
		}

		// Se ajusta el visor del "stage" al nuevo tamaño de pantalla
		stage.getViewport().setWorldSize(ancho, alto);
	    // Pixel size from the fields. The true flag re-centers the camera.
	    stage.getViewport().update(this.ancho, this.alto, true);
	}

	
	// Arranca el juego o bien muestra las instrucciones
	@Override
	public void show() {
		final Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		final boolean primeraVez = preferences.getBoolean(PREFERENCES_PRIMERA_VEZ, true);
		// The flag is cleared and flushed before switching screens, so the instructions open on
		// their own only on the first run.
		if (primeraVez) {
			preferences.putBoolean(PREFERENCES_PRIMERA_VEZ, false);
			preferences.flush();
			
			// Se muestran las instrucciones para jugar
			juego.setScreen(new PantallaInstrucciones(juego));
		} else {
			// Se asigna el gestor de entrada a la pantalla
			Gdx.input.setInputProcessor(multiplexer);
			
			// Se limpia la tabla de dibujo y se añade la tabla principal
			stage.clear();
			stage.addActor(tabla);
			// Reloads both boards and the saved mode whenever the game table is shown.
			resume();
		}
	}


	@Override
	public void hide() {
	}


	@Override
	public void pause() {
		// Se guarda el estado de los tableros.
		tablero4x4.guardar(ARCHIVO_TABLERO[MODO_4X4]);
		tablero5x5.guardar(ARCHIVO_TABLERO[MODO_5X5]);
		
		// Se guarda el modo de juego.
		final Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		preferences.putInteger(PREFERENCES_MODO, modo);
		preferences.flush();
	}


	@Override
	public void resume() {
		// Se pone el color de fondo de la cámara acorde con el diseño del juego
		Gdx.gl.glClearColor(FONDO[0], FONDO[1], FONDO[2], FONDO[3]);
		
		// Se carga el estado de los tableros.
		tablero4x4.cargar(ARCHIVO_TABLERO[MODO_4X4]);
		tablero5x5.cargar(ARCHIVO_TABLERO[MODO_5X5]);
			
		// Se carga el modo de juego.
		final Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		final int modoPreferencias = preferences.getInteger(PREFERENCES_MODO, MODO_4X4);
		setModo(modoPreferencias);
	}


	@Override
	public void dispose() {
		// Libera la memoria reservada por los componentes que así lo requieran
		backKey.dispose();
	}
	
	// Muestra el diálogo de victoria
	void victoria() {
		dialogoVictoria.mostrar(stage);
		tabla.setTouchable(Touchable.disabled);
	}
	
	// Procesa los mensajes capturados por los botones de los diálogos
	@Override
	public void enviar(Object causaEmisor, Object datos) {
		// Senders are matched by identity against the stored dialog and handler instances.
		if (causaEmisor == dialogoNoSi) {
			mensajeDialogoNoSi(datos);
		} else if (causaEmisor == backKey) {
			mensajeBackKey(datos);
		} else if (causaEmisor == menu) {
			mensajeMenu(datos);
		} else if (causaEmisor == dialogoRecords) {
			mensajeDialogoRecords();
		} else if (causaEmisor == dialogoCreditos) {
			mensajeDialogoCreditos();
		} else if (causaEmisor == dialogoGameOver) {
			mensajeDialogoGameOver();
		} else if (causaEmisor == dialogoVictoria) {
			mensajeDialogoVictoria(datos);
		}
	}
	
	
	/**
	 * Unknown values change neither the mode nor the board.
	 */
	private void setModo(final int nuevoModo) {
		if (nuevoModo == MODO_4X4) {
			modo = MODO_4X4;
			// The cell is looked up by the board it holds now, so this must happen before tablero
			// is reassigned.
			tabla.getCell(tablero).setActor(tablero4x4);
			tablero = tablero4x4;
		} else if (nuevoModo == MODO_5X5) {
			modo = MODO_5X5;
			tabla.getCell(tablero).setActor(tablero5x5);
			tablero = tablero5x5;
		}
		// Refreshes the score panel for the newly shown board.
		setPuntos(tablero.getPuntos());
		panelRecord.setValor(Long.toString(record[nuevoModo]));
	}
	
	// Genera los diálogos que se van a utilizar
	private void crearDialogos() {
		dialogoNoSi = new Dialogo2H("", Textos.NOSI[juego.idioma],
				 skin, AtlasUi.FONDO_DIALOGO, AtlasUi.BOTON, AtlasUi.BOTON_PULSADO, juego.graficos.fuenteM,
				 juego.graficos.fuenteM, this);
		dialogoRecords = new DialogoRecords(juego.graficos, this);
		dialogoCreditos = new DialogoCreditos(juego.graficos, this);
		dialogoGameOver = new DialogoGameOver(juego.idioma, juego.graficos, this);
		dialogoVictoria = new DialogoVictoria(juego.idioma, juego.graficos, this);
	}
	
	// Generación de botones que se usarán en el juego
	private void crearBotones() {
		final Drawable drawable = juego.graficos.skin.getDrawable(AtlasUi.BOTON_MENU);
		final TextButtonStyle style = new TextButtonStyle(drawable, drawable, null,
				juego.graficos.fuenteM);
		style.fontColor = Color.DARK_GRAY;
		
		// Creación de botones
		botonReset = new TextButton(Textos.RESET[juego.idioma], style);
		botonMenu = new TextButton(Textos.MENU[juego.idioma], style);
		botonMasJuegos = new TextButton(Textos.MAS_JUEGOS[juego.idioma], style);
		botonReset.pad(PANEL_BOTON_PAD);
		botonMenu.pad(PANEL_BOTON_PAD);
		botonMasJuegos.pad(PANEL_BOTON_PAD);
		
		// Asignación de acciones a los botones al pulsarlos
		botonReset.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tabla.setTouchable(Touchable.disabled);
				dialogoNoSi.setTexto(Textos.AVISO_RESET[juego.idioma]);
				dialogoNoSi.setUserObject(CONFIRMAR_RESET);
				dialogoNoSi.setColor(ROJO, VERDE, AZUL, 1);
				dialogoNoSi.mostrar(stage);
				super.clicked(event, x, y);
			}
		});
		botonMenu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tabla.setTouchable(Touchable.disabled);
				menu.mostrar(stage);
				super.clicked(event, x, y);
			}
		});
		botonMasJuegos.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (juego.masTorvetro != null) {
					juego.masTorvetro.mostrar();
				}
				super.clicked(event, x, y);
			}
		});
	}
	
	// Método que lee los records obtenidos de ficheros locales y los guarda en memoria
	private void leerRecords() {
		final FileHandle fileHandle = Gdx.files.local(ARCHIVO_RECORD);
		if (!fileHandle.exists()) {
			return;
		}
		// A missing file leaves every record at zero. Each stored long fills the next mode's slot
		// in order.
		final ByteBuffer byteBuffer = ByteBuffer.wrap(fileHandle.readBytes());
		int i = 0;
		while (byteBuffer.hasRemaining()) {
			record[i] = byteBuffer.getLong();
			i++;
		}
	}
	
	// Guarda en ficheros locales el record del jugador.
	private void guardarRecords() {
		final FileHandle fileHandle = Gdx.files.local(ARCHIVO_RECORD);
		// A fresh wrap starts at position 0, so each save rewrites all 16 bytes from the start.
		final ByteBuffer byteBuffer = ByteBuffer.wrap(bufferAux);
		for (int i = 0; i < NUM_MODOS; i++) {
			byteBuffer.putLong(record[i]);
		}
		// With append set to false, the file is replaced rather than extended.
		fileHandle.writeBytes(byteBuffer.array(), false);
	}

	// Trata las ordenes que el jugador ha enviado mediante el diálogo de confirmación
	// El dato esperado es un Integer
	private void mensajeDialogoNoSi(final Object datos) {
		// The check is by identity. It holds because autoboxing and Integer.valueOf return the
		// same cached instance for small values, so these constants must stay within the Integer
		// cache range (-128 to 127).
		if (dialogoNoSi.getUserObject() == Integer.valueOf(CONFIRMAR_RESET)) {
			if (datos == Integer.valueOf(SI)) {
				tablero.reset();
				panelPuntos.setValor(Long.toString(tablero.getPuntos()));
			}
		} else if (dialogoNoSi.getUserObject() == Integer.valueOf(CONFIRMAR_SALIR)) {
			if (datos == Integer.valueOf(SI)) {
				Gdx.app.exit();
			}
		}
		// The dialog closes and the board takes input again whatever the answer was.
		dialogoNoSi.remove();
		tabla.setTouchable(Touchable.enabled);
	}

	// Trata las ordenes que el jugador ha enviado pulsando la tecla back
	// El dato esperado es un Booleano
	private void mensajeBackKey(final Object datos) {
		// La tecla no ha sido pulsada, no se hace nada
		if (datos == Boolean.FALSE) {
			return;
		}
		// Ignored while another screen is current.
		if (juego.getScreen() != this) {
			return;
		}

		// Nada se muestra en la pantalla, así que se pregunta si se quiere salir
		if (stage.getActors().size == 1) {
			tabla.setTouchable(Touchable.disabled);
			dialogoNoSi.setTexto(Textos.AVISO_SALIR[juego.idioma]);
			dialogoNoSi.setUserObject(CONFIRMAR_SALIR);
			dialogoNoSi.setColor(Color.RED);
			dialogoNoSi.mostrar(stage);
		} 
		// Se muestra algún diálogo, por lo que al pulsar la tecla back se resetea la pantalla
		// actual para mostrar el juego
		else {
			// A menu or dialog is open, so clearing the stage closes all of them at once and
			// leaves only the table.
			stage.clear();
			stage.addActor(tabla);
			tabla.setTouchable(Touchable.enabled);
		}
	}

	// Procesa los datos devueltos por el menú principal
	private void mensajeMenu(Object datos) {
		// Se oculta el menú principal y se devuelve la entrada a la tabla de juego
		menu.remove();
		// Input is enabled first. The options that open a dialog disable it again.
		tabla.setTouchable(Touchable.enabled);

		// Se muestran los records
		if (datos == Integer.valueOf(MenuPrincipal.RECORDS)) {
			dialogoRecords.setRecords(record);
			dialogoRecords.mostrar(stage);
			tabla.setTouchable(Touchable.disabled);
		}
		// Se muestran las instrucciones
		else if (datos == Integer.valueOf(MenuPrincipal.INSTRUCCIONES)) {
			// The game is saved first: show reloads the boards and mode on the way back.
			pause();
			juego.setScreen(new PantallaInstrucciones(juego));
		}
		// Se jugará en modo 4x4
		else if (datos == Integer.valueOf(MenuPrincipal.MODO_4X4) && modo != MODO_4X4) {
			setModo(MODO_4X4);			
		}
		// Se jugará en modo 5x5
		else if (datos == Integer.valueOf(MenuPrincipal.MODO_5X5) && modo != MODO_5X5) {
			setModo(MODO_5X5);
		}
		// Se compartirá el juego con otras personas
		else if (datos == Integer.valueOf(MenuPrincipal.COMPARTIR)) {
			if (juego.compartir != null) {
				final String enlace = Textos.LINK[juego.idioma];
				final String textoUsuario = Textos.COMPARTIR[juego.idioma];
				juego.compartir.compartirTexto(textoUsuario, enlace);
			}
		}
		// Se muestran los créditos del juego
		else if (datos == Integer.valueOf(MenuPrincipal.CREDITOS)) {
			dialogoCreditos.mostrar(stage, juego.idioma);
			tabla.setTouchable(Touchable.disabled);
		}
		// Acceso a la política de privacidad
		else if (datos == Integer.valueOf(MenuPrincipal.PRIVACIDAD)) {
			if (juego.privacidad != null) {
				juego.privacidad.mostrar();
			}
		}
	}

	// Procesa los datos devueltos por el diálogo de records
	private void mensajeDialogoRecords() {
		// Se vuelve a la pantalla de juego
		dialogoRecords.remove();
		tabla.setTouchable(Touchable.enabled);
	}

	// Procesa los datos devueltos por el diálogo de creditos
	private void mensajeDialogoCreditos() {
		// Se vuelve a la pantalla de juego
		dialogoCreditos.remove();
		tabla.setTouchable(Touchable.enabled);
	}

	// Al cerrar el diálogo "GAME OVER" se vuelve al juego y se muestra el anuncio, si lo hay
	private void mensajeDialogoGameOver() {
		// Se vuelve a la pantalla de juego
		dialogoGameOver.remove();
		tabla.setTouchable(Touchable.enabled);
		// The interstitial is shown only after the dialog has closed, and only if one is set.
		if (juego.interstitial != null) {
			juego.interstitial.mostrar();
		}
	}

	// Procesa la opción elegida en el diálogo de victoria
	private void mensajeDialogoVictoria(final Object datos) {
		// Se empieza una nueva partida
		if (datos == Integer.valueOf(DialogoVictoria.VOLVER_A_JUGAR)) {
			tablero.reset();
			panelPuntos.setValor(Long.toString(tablero.getPuntos()));
		}
		
		// Se vuelve a la pantalla de juego
		dialogoVictoria.remove();
		tabla.setTouchable(Touchable.enabled);
	}
}
