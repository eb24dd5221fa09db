/*
 * Runs a 2048 board as a scene2d actor. A swipe or mover(Direccion) sets a direction, act advances
 * the move one cell per step, and draw animates each step. Tiles are stored as exponent indices: 0
 * is a 2, 15 is a 65536 and -1 marks an empty cell. act and draw share the counters movidos and
 * juntados. act commits the next step only after draw has counted movidos down to zero, and the
 * move ends when both are zero.
 */
package com.torvetro.Juego2048;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import java.nio.ByteBuffer;
import java.util.Random;

public class Tablero extends Actor {
	/**
	 * QUIETO means no move is running; both input paths check it, so a new move cannot start
	 * during an animation.
	 */
	public enum Direccion { ARRIBA, ABAJO, IZQUIERDA, DERECHA, QUIETO };

	private final PantallaJuego pantallaJuego;
	private final int columnas;
	private final int filas;
	/**
	 * Sum of merge points; guardar and cargar save and restore it with the cells.
	 */
	private long puntos;
	private float tiempoDeslizamiento;
	
	/** Numeros mayores que estos ya no se muestran ***********/
	private static final int TOTAL_NUMEROS = 16;
	/**
	 * Index i shows the tile 2^(i+1), so _2048 is 10 and _65536, 15, is the highest index with a
	 * sprite.
	 */
	private static final int _65536 = 15;
	public static final int _2 = 0;
	public static final int _4 = 1;
	public static final int _8 = 2;
	public static final int _128 = 6;
	public static final int _2048 = 10;
	/**
	 * Forming a tile of this index can trigger victoria.
	 */
	private static final int OBJETIVO = _2048;
	
	private static class Casilla {
		/**
		 * Exponent index of the tile, or VACIO.
		 */
		int numero;
		/**
		 * Cleared on the cell that receives a merge, so it cannot merge again in the same move.
		 */
		boolean sePuedeJuntar;
		/**
		 * True while the pop animation of a merged tile runs.
		 */
		boolean juntando;
		/**
		 * True while the tile slides one cell in the move's direction.
		 */
		boolean enMovimiento;
		/**
		 * Seconds of the current animation elapsed, accumulated in draw.
		 */
		float delta;
		
		Casilla() {
			numero = VACIO;
			sePuedeJuntar = true;
			juntando = false;
			enMovimiento = false;
			delta = 0;
		}
	}
	/**
	 * Indexed [column][row]; draw places higher indices further right and up, so row 0 is the
	 * bottom and column 0 the left.
	 */
	private final Casilla[][] casillas;
	private static final int VACIO = -1;
	/**
	 * Merged tiles grow from 60% to full size over TIEMPO_JUNTANDO seconds, and each one-cell
	 * slide lasts tiempoDeslizamiento, which starts at TIEMPO_DESLIZAMIENTO.
	 */
	private final static float TAMANO_INICIAL_JUNTANDO = 0.6f; 
	private final static float TIEMPO_JUNTANDO = 0.2f;
	private final static float TIEMPO_DESLIZAMIENTO = 0.07f;
	
	private final static String TABLERO = "tablero";
	private final Sprite fondo;
	
	private final static String ATLAS_2 = "2";
	private final static String ATLAS_4 = "4";
	private final static String ATLAS_8 = "8";
	private final static String ATLAS_16 = "16";
	private final static String ATLAS_32 = "32";
	private final static String ATLAS_64 = "64";
	private final static String ATLAS_128 = "128";
	private final static String ATLAS_256 = "256";
	private final static String ATLAS_512 = "512";
	private final static String ATLAS_1024 = "1024";
	private final static String ATLAS_2048 = "2048";
	private final static String ATLAS_4096 = "4096";
	private final static String ATLAS_8192 = "8192";
	private final static String ATLAS_16384 = "16384";
	private final static String ATLAS_32768 = "32768";
	private final static String ATLAS_65536 = "65536";
	/**
	 * One sprite per tile index, shared by every cell that shows that tile, so draw repositions it
	 * for each cell.
	 */
	private final Sprite[] sprite;
	private final float anchoCasilla;
	private final float pad;
	
	/**
	 * Drag distance, in the actor's coordinates, that a swipe must exceed to count.
	 */
	private final float limiteX;
	private final float limiteY;
	private float x0, y0;
	/**
	 * True from touch-down until the first swipe of that touch is recognised, so one touch makes
	 * at most one move.
	 */
	private boolean sePuedeArrastrar;

	private final Random random;

	/**
	 * Tiles still sliding in the current step; draw counts it down as slides finish.
	 */
	private int movidos;
	/**
	 * Slides summed over the whole move; decides whether a new tile appears at the end.
	 */
	private int movidosCiclo;
	/**
	 * Pop animations still running.
	 */
	private int juntados;
	/**
	 * Frame time from the last act, read by draw to advance animations.
	 */
	private float delta;
	private Direccion direccion;
	/**
	 * Set when a move is requested, so that the next act starts it.
	 */
	private boolean nuevoCiclo;

	/**
	 * Points for forming each index: entry i is 2^(i+1).
	 */
	private final int[] puntosNumero;
	
	private final static int LONG_BYTES = Long.SIZE / Byte.SIZE; 
	/**
	 * One byte per cell followed by the score as a long; reused by every guardar.
	 */
	private final byte[] bytes;

	/** Crea el tablero con las dimensiones especificadas.
	 * @param pantallaJuego
	 * @param atlas el atlas que se va a usar.
	 * @param columnas el número de columnas.
	 * @param filas el número de filas. */
	Tablero(PantallaJuego pantallaJuego, TextureAtlas atlas, int columnas, int filas) {
		this.pantallaJuego = pantallaJuego;
		this.columnas = columnas;
		this.filas = filas;
		puntos = 0;
		tiempoDeslizamiento = TIEMPO_DESLIZAMIENTO;
		
		super.setTouchable(Touchable.enabled);

		casillas = new Casilla[columnas][filas];
		for (int c = 0; c < columnas; ++c) {
			for (int f = 0; f < filas; ++f) {
				casillas[c][f] = new Casilla();
			}
		}
		
		fondo = atlas.createSprite(TABLERO);
		super.setSize(fondo.getWidth(), fondo.getHeight());
		
		sprite = new Sprite[TOTAL_NUMEROS];
		sprite[_2] = atlas.createSprite(ATLAS_2);
		sprite[_4] = atlas.createSprite(ATLAS_4);
		sprite[_8] = atlas.createSprite(ATLAS_8);
		sprite[3] = atlas.createSprite(ATLAS_16);
		sprite[4] = atlas.createSprite(ATLAS_32);
		sprite[5] = atlas.createSprite(ATLAS_64);
		sprite[_128] = atlas.createSprite(ATLAS_128);
		sprite[7] = atlas.createSprite(ATLAS_256);
		sprite[8] = atlas.createSprite(ATLAS_512);
		sprite[9] = atlas.createSprite(ATLAS_1024);
		sprite[_2048] = atlas.createSprite(ATLAS_2048);
		sprite[11] = atlas.createSprite(ATLAS_4096);
		sprite[12] = atlas.createSprite(ATLAS_8192);
		sprite[13] = atlas.createSprite(ATLAS_16384);
		sprite[14] = atlas.createSprite(ATLAS_32768);
		sprite[_65536] = atlas.createSprite(ATLAS_65536);
		// Every cell uses the width of the 2 sprite.
		anchoCasilla = sprite[_2].getWidth();
		// Gap between cells and edges is the board width left after filas tiles, split into filas
		// + 1 gaps: for a 450-wide board with four tiles of 100, (450 - 400) / 5 = 10.
		pad = (atlas.findRegion(TABLERO).getRegionWidth() - anchoCasilla * filas) / (filas + 1);
		
		// One centimetre of screen (ppcX pixels), scaled by PantallaJuego.ANCHO over the screen
		// width in pixels.
		limiteX = PantallaJuego.ANCHO * Gdx.graphics.getPpcX() / Gdx.graphics.getWidth();
		limiteY = limiteX;
		super.addListener(new DragListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false refuses the touch, so this drag gets no further events.
				if (direccion != Direccion.QUIETO) {
					return false;
				}
				x0 = x;
				y0 = y;
				sePuedeArrastrar = true;
				return super.touchDown(event, x, y, pointer, button);
			}

			public void drag(InputEvent event, float x, float y, int pointer) {
				if (!sePuedeArrastrar) {
					return;
				}
				float dx = x - x0;
				float dy = y - y0;
				// Horizontal movement is tested first, so a diagonal swipe past both limits counts
				// as left or right.
				if (dx > limiteX || dx < -limiteX) {
					if (dx < 0) {
						direccion = Direccion.IZQUIERDA;
					} else {
						direccion = Direccion.DERECHA;
					}
					sePuedeArrastrar = false;
					nuevoCiclo = true;
				} else if (dy > limiteY || dy < -limiteY) {
					// y grows upwards here, so a negative dy is a downward swipe.
					if (dy < 0) {
						direccion = Direccion.ABAJO;
					} else {
						direccion = Direccion.ARRIBA;
					}
					sePuedeArrastrar = false;
					nuevoCiclo = true;
				}

				super.drag(event, x, y, pointer);
			}
		});
		
		random = new Random();
		// Each starting tile lands on its random cell or on the next free cell.
		nuevaCasilla();
		nuevaCasilla();
		direccion = Direccion.QUIETO;
		nuevoCiclo = false;
		
		puntosNumero = new int[TOTAL_NUMEROS];
		puntosNumero[_2] = 2;
		// Each index doubles the previous one: 2, 4, 8 and so on up to 65536 at index 15.
		for (int _2potencia = 1; _2potencia <= _65536; ++_2potencia) {
			puntosNumero[_2potencia] = puntosNumero[_2potencia - 1] * 2;
		}

		bytes = new byte[filas * columnas + LONG_BYTES];
	}
	
	/**
	 * Advances a running move by one frame; does nothing while the board is idle.
	 */
	public void act(float delta) {
		super.act(delta);
		if (direccion == Direccion.QUIETO) {
			return;
		}
		this.delta = delta;
		// Per-move flags are reset once, at the start of each move, so merges are limited per move
		// rather than per step. juntados counts pops still running over the whole move.
		if (nuevoCiclo) {
			nuevoCiclo = false;
			juntados = 0;
			for (int c = 0; c < columnas; ++c) {
				for (int f = 0; f < filas; ++f) {
					casillas[c][f].sePuedeJuntar = true;
					casillas[c][f].enMovimiento = false;
					casillas[c][f].juntando = false;
					casillas[c][f].delta = 0;
				}
			}
			calcularMovidos();
			// A move that slides nothing ends the game only if noMasMovimientos finds a full board
			// with no equal neighbours; otherwise the move finishes idle below.
			if (movidos == 0 && noMasMovimientos()) {
				pantallaJuego.finPartida();
				return;
			}
			movidosCiclo = movidos;
		}
		// Once draw has finished every slide of the step, mover commits it to the grid and
		// calcularMovidos marks the next step's sliders.
		if (movidos == 0) {
			mover();
			calcularMovidos();
			movidosCiclo += movidos;
		}

		//Estado final --------
		if (movidos == 0 && juntados == 0) {
			if (movidosCiclo > 0) {
				nuevaCasilla();
			}
			direccion = Direccion.QUIETO;
		}
	}
	
	/**
	 * Advances slide and pop animations by the time act stored, and counts down movidos and
	 * juntados as they finish.
	 */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		fondo.setPosition(super.getX(), super.getY());
		fondo.draw(batch, parentAlpha);
		
		//Ordena las celdas ------
		int filaDesde = 0, filaHasta = filas, deltaFila = 1;
		int columnaDesde = 0, columnaHasta = columnas, deltaColumna = 1;
		// In every direction, tiles nearest the edge being moved towards are drawn first, so the
		// tiles sliding behind them are drawn on top.
		if (direccion == Direccion.ARRIBA) {
			filaDesde = filas - 1;
			filaHasta = -1;
			deltaFila = -1;
		}
		if (direccion == Direccion.DERECHA) {
			columnaDesde = columnas - 1;
			columnaHasta = -1;
			deltaColumna = -1;
		}
		
		float padX, padY, x, y;
		float delta;
		for (int c = columnaDesde; c != columnaHasta; c += deltaColumna) {
			for (int f = filaDesde; f != filaHasta; f += deltaFila) {
				if (casillas[c][f].numero == VACIO) {
					continue;
				}
				// Cell origin is pad plus one tile and gap per index: with tiles of 100 and pad
				// 10, column 2 starts at 10 + 110 * 2 = 230.
				padX = pad + (anchoCasilla + pad) * c;
				padY = pad + (anchoCasilla + pad) * f;
				x = super.getX() + padX;
				y = super.getY() + padY;
				delta = 0f;
				if (casillas[c][f].juntando) {
					casillas[c][f].delta += this.delta;
					delta = casillas[c][f].delta / TIEMPO_JUNTANDO;
					if (delta > 1f) {
						delta = 1f;
					}
					// Scale grows linearly from 0.6 to 1: after 0.1 s of the 0.2 s pop, delta is
					// 0.5 and the scale is 0.8.
					float escala = TAMANO_INICIAL_JUNTANDO + (1f - TAMANO_INICIAL_JUNTANDO) * delta;
					sprite[casillas[c][f].numero].setScale(escala);					
				} else if (casillas[c][f].enMovimiento) {
					casillas[c][f].delta += this.delta;
					delta = casillas[c][f].delta / tiempoDeslizamiento;
					if (delta > 1f) {
						delta = 1f;
					}					
					// The tile is drawn a fraction delta of the way from its own cell towards the
					// neighbour cell in the move's direction.
					float xDestino = x, yDestino = y;
					if (direccion == Direccion.ARRIBA) {
						yDestino = pad + (anchoCasilla + pad) * (f + 1) + super.getY();
					} else if (direccion == Direccion.ABAJO) {
						yDestino = pad + (anchoCasilla + pad) * (f - 1) + super.getY();
					} else if (direccion == Direccion.IZQUIERDA) {
						xDestino = pad + (anchoCasilla + pad) * (c - 1) + super.getX();
					} else if (direccion == Direccion.DERECHA) {
						xDestino = pad + (anchoCasilla + pad) * (c + 1) + super.getX();
					}
					x += (xDestino - x) * delta;
					y += (yDestino - y) * delta;
				}
				sprite[casillas[c][f].numero].setPosition(x, y);
				sprite[casillas[c][f].numero].draw(batch);
				if (casillas[c][f].juntando) {
					// The sprite is shared, so its scale is restored before another cell draws it.
					sprite[casillas[c][f].numero].setScale(1f);
				}

				// act waits for movidos to reach zero here before it commits the step.
				if (delta >= 1f) {
					if (casillas[c][f].juntando) {
						--juntados;
						casillas[c][f].juntando = false;
					}
					if (casillas[c][f].enMovimiento) {
						--movidos;
					}
				}
			}
		}		
	}

	/**
	 * Drops any move in progress, empties and clears every cell, places two new tiles and zeroes
	 * the score.
	 */
	public void reset() {
		for (int c = 0; c < columnas; ++c) {
			for (int f = 0; f < filas; ++f) {
				casillas[c][f].numero = VACIO;
				casillas[c][f].sePuedeJuntar = true;
				casillas[c][f].juntando = false;
				casillas[c][f].enMovimiento = false;
				casillas[c][f].delta = 0;
			}
		}
		
		nuevaCasilla();
		nuevaCasilla();
		direccion = Direccion.QUIETO;
		nuevoCiclo = false;
		puntos = 0;
	}

	/**
	 * Writes the cells row by row, bottom row first, as index bytes with empty stored as -1, then
	 * the score as a big-endian long, replacing the file in local storage.
	 */
	public void guardar(String juego) {
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		for (int f = 0; f < filas; ++f) {
			for (int c = 0; c < columnas; ++c) {
				buffer.put((byte) casillas[c][f].numero);
			}
		}
		buffer.putLong(puntos);
		FileHandle file = Gdx.files.local(juego);
		file.writeBytes(bytes, false);
	}

	/**
	 * Reads the layout guardar writes, in the same order, and clears every flag so no animation
	 * resumes; without the file the board is reset instead.
	 */
	public void cargar(String juego) {
		FileHandle file = Gdx.files.local(juego);
		if (!file.exists()) {
			reset();
			return;
		}
		
		ByteBuffer buffer = ByteBuffer.wrap(file.readBytes());
		for (int f = 0; f < filas; ++f) {
			for (int c = 0; c < columnas; ++c) {
				casillas[c][f].numero = buffer.get();
				casillas[c][f].delta = 0;
				casillas[c][f].enMovimiento = false;
				casillas[c][f].juntando = false;
				casillas[c][f].sePuedeJuntar = true;
			}
		}
		puntos = buffer.getLong();
		direccion = Direccion.QUIETO;
	}

	/** Retorna los puntos acumulados. */
	public long getPuntos() {
		return puntos;
	}

	/** Deja vacía la matriz. */
	public void vaciar() {
		for (int c = 0; c < columnas; ++c) {
			for (int f = 0; f < filas; ++f) {
				casillas[c][f].numero = VACIO;
			}
		}
		direccion = Direccion.QUIETO;
	}

	/** Asigna el número en la posición (columna, fila).
	 * @param c la columna.
	 * @param f la fila.
	 * @param numero el número. Puede ser VACIO. */
	public void set(int c, int f, int numero) {
		// numero is an exponent index: _8, which is 2, shows an 8 tile.
		casillas[c][f].numero = numero;
	}

	/** Obliga al tablero a mover los números.
	 * @param direccion una constante de Direccion. */
	public void mover(Direccion direccion) {
		// Requests made during a move are ignored; an accepted one also ends any swipe in
		// progress.
		if (this.direccion != Direccion.QUIETO) {
			return;
		}
		this.direccion = direccion;
		this.sePuedeArrastrar = false;
		nuevoCiclo = true;
	}
	
	/** Configura el tiempo de deslizamiento. */
	public void setTiempoDeslizamiento(float tiempo) {
		// Seconds each one-cell slide takes in draw.
		tiempoDeslizamiento = tiempo;
	}
	
	private void nuevaCasilla() {
		int fila = random.nextInt(filas);
		int columna = random.nextInt(columnas);
		// Eight chances in ten of a 2, otherwise a 4.
		int desde = random.nextInt(10);
		if (desde < 8) {
			desde = _2;
		} else {
			desde = _4;
		}
		// From the random cell the scan moves right and wraps to column 0, and it moves up a row
		// (wrapping to row 0) each time it returns to the start column. On a full board it visits
		// every cell and places nothing.
		int f = fila;
		int c = columna;
		fin: {
			while (true) {
				if (casillas[c][f].numero == VACIO) {
					break fin;
				}				
				if (++c >= columnas) {
					c = 0;
				}
				if (c == columna) {
					if (++f >= filas) {
						f = 0;
					}
					if (f == fila) {
						return;
					}
				}
			}
		}
		casillas[c][f].numero = desde;
	}
	
	/**
	 * Marks the tiles that advance one cell in this step and counts them in movidos. Cells are
	 * scanned from the edge the move heads towards, so each tile's forward neighbour is decided
	 * first.
	 */
	private void calcularMovidos() {
		movidos = 0;
		int filaDesde = 0, filaHasta = filas, deltaFila = 1;
		int columnaDesde = 0, columnaHasta = columnas, deltaColumna = 1;
		// dc and df point to the forward neighbour; finColumna or finFila is the edge line whose
		// tiles cannot advance.
		int dc = 0, df = 0, finColumna = 0, finFila = 0;
		if (direccion == Direccion.ARRIBA) {
			filaDesde = filas - 1;
			filaHasta = -1;
			deltaFila = -1;			
			df = 1;
			finFila = filas - 1;			
		} else if (direccion == Direccion.ABAJO) {
			df = -1;
			finFila = 0;
		} else if (direccion == Direccion.DERECHA) {
			columnaDesde = columnas - 1;
			columnaHasta = -1;
			deltaColumna = -1;
			dc = 1;
			finColumna = columnas - 1;
		} else if (direccion == Direccion.IZQUIERDA) {
			//Caso "else if" añadido solo para mayor claridad
			dc = -1;
			finColumna = 0;
		}
		for (int c = columnaDesde; c != columnaHasta; c += deltaColumna) {
			for (int f = filaDesde; f != filaHasta; f += deltaFila) {
				casillas[c][f].enMovimiento = false;
				if ((direccion == Direccion.ARRIBA || direccion == Direccion.ABAJO) ? f == finFila : c == finColumna) {
					continue;
				}
				if (casillas[c][f].numero == VACIO) {
					continue;
				}
				if (casillas[c + dc][f + df].numero == VACIO) {
					casillas[c][f].enMovimiento = true;
					casillas[c][f].delta = 0;
					++movidos;
				} else if (casillas[c + dc][f + df].enMovimiento) {
					casillas[c][f].enMovimiento = true;
					casillas[c][f].delta = 0;
					++movidos;
				} else if (casillas[c][f].numero == casillas[c + dc][f + df].numero) {
					// This check allows at most one merge per cell per move.
					if (casillas[c][f].sePuedeJuntar && casillas[c + dc][f + df].sePuedeJuntar) {
						casillas[c][f].enMovimiento = true;
						casillas[c][f].delta = 0;
						++movidos;
					}
				}
			}
		}
	}
	
	/**
	 * Moves each marked tile into its forward neighbour, merging if that cell is occupied. For
	 * example, a row of three 2s moving left marks columns 1 and 2. Column 1 merges into column 0
	 * (index 1, 4 points), then column 2 moves into the emptied column 1, giving [4, 2, empty],
	 * and the next calcularMovidos finds nothing to move.
	 */
	private void mover() {
		int filaDesde = 0, filaHasta = filas, deltaFila = 1;
		int columnaDesde = 0, columnaHasta = columnas, deltaColumna = 1;
		int dc = 0, df = 0;
		if (direccion == Direccion.ARRIBA) {
			filaDesde = filas - 1;
			filaHasta = -1;
			deltaFila = -1;
			
			df = 1;
		} else if (direccion == Direccion.ABAJO) {
			df = -1;
		} else if (direccion == Direccion.DERECHA) {
			columnaDesde = columnas - 1;
			columnaHasta = -1;
			deltaColumna = -1;
			
			dc = 1;
		} else if (direccion == Direccion.IZQUIERDA) {
			//Caso "else if" añadido solo para mayor claridad
			dc = -1;
		}
		for (int columna = columnaDesde; columna != columnaHasta; columna += deltaColumna) {
			for (int fila = filaDesde; fila != filaHasta; fila += deltaFila) {
				if (!casillas[columna][fila].enMovimiento) {
					continue;
				}
				// Because of the scan order, a forward cell that is still occupied holds the equal
				// tile this one was marked to merge with.
				if (casillas[columna + dc][fila + df].numero != VACIO) {
					++casillas[columna + dc][fila + df].numero;
					// Two 4s (index 1) become index 2 and add puntosNumero[2] = 8 points.
					puntos += puntosNumero[casillas[columna + dc][fila + df].numero];
					pantallaJuego.setPuntos(puntos);
					// victoria fires only when primerObjetivo finds this to be the sole 2048 and
					// no larger tile.
					if (casillas[columna + dc][fila + df].numero == OBJETIVO) {
						if (primerObjetivo()) {
							pantallaJuego.victoria();
						}
					}
					// The merged cell cannot merge again in this move and starts its pop
					// animation.
					casillas[columna + dc][fila + df].sePuedeJuntar = false;
					casillas[columna + dc][fila + df].juntando = true;
					casillas[columna + dc][fila + df].delta = 0;
					++juntados;
				} else {
					casillas[columna + dc][fila + df].numero = casillas[columna][fila].numero;
					casillas[columna + dc][fila + df].juntando = false;
				}
				// The vacated source cell is made empty and mergeable again.
				casillas[columna][fila].numero = VACIO;
				casillas[columna][fila].enMovimiento = false;
				casillas[columna][fila].juntando = false;
				casillas[columna][fila].sePuedeJuntar = true;
				casillas[columna][fila].delta = 0;
			}
		}		
	}
	
	/**
	 * True only when no cell is empty and no two orthogonal neighbours hold the same index.
	 */
	private boolean noMasMovimientos() {
		for (int c = 0; c < columnas; ++c) {
			for (int f = 0; f < filas; ++f) {
				if (casillas[c][f].numero == VACIO) {
					return false;
				}
				if (c > 0 && casillas[c][f].numero == casillas[c - 1][f].numero) {
					return false;
				}
				if (c < columnas - 1 && casillas[c][f].numero == casillas[c + 1][f].numero) {
					return false;
				}
				if (f > 0 && casillas[c][f].numero == casillas[c][f - 1].numero) {
					return false;
				}
				if (f < filas - 1 && casillas[c][f].numero == casillas[c][f + 1].numero) {
					return false;
				}
			}			
		}
		return true;
	}
	
	/**
	 * True when no tile exceeds OBJETIVO and at most one equals it. It is called right after a
	 * merge forms one, so a second 2048, or one formed when a larger tile exists, does not trigger
	 * victory.
	 */
	private boolean primerObjetivo() {
		int objetivos = 0;
		for (int c = 0; c < columnas; ++c) {
			for (int f = 0; f < filas; ++f) {
				if (casillas[c][f].numero> OBJETIVO) {
					return false;
				}
				if (casillas[c][f].numero == OBJETIVO) {
					if (++objetivos > 1) {
						return false;
					}
				}
			}			
		}
		return true;
	}
}
