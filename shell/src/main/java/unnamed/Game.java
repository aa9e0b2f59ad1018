package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

// Runs the block game's screens on one canvas. The screens are registered by name and opened
// over each other; the current one gets the keys and the ticks of the timer. The records and the
// sound setting are kept in a record store.
public final class Game extends GameController
{
  // the image the screens draw their backgrounds into.
  public static Image backBuffer;

  // true when the record store cannot be used.
  public static boolean scoresUnavailable;

  // the registered screens by name, and the open ones with the current one last.
  static Hashtable screens = new Hashtable();
  /**
   * Open screens, current last. current() throws on an empty Vector, so refresh, keys and ticks
   * need a screen open.
   */
  static Vector stack = new Vector();

  private static final String STORE = "records";

  // milliseconds between two ticks.
  private static final int TICK = 200;

  private static Display display;
  private static View canvas;

  // what the canvas shows.
  private static Image frame;

  private static Timer timer;

  /**
   * Tells the first start from a resume after pause.
   */
  private boolean started;

  public void start()
  {
    // Pause stopped the timer. The current screen's onShow must start it again if it needs ticks.
    if(started)
    {
      // back from a pause: the current screen is shown again.
      display.setCurrent(canvas);
      show(current());
      return;
    }
    started = true;

    display = Display.getDisplay(instance);
    canvas = new View();
    // Fixed 240x432 images whatever the handset; getWidth and getHeight report these sizes.
    frame = Image.createImage(240, 432);
    backBuffer = Image.createImage(240, 432);
    // A first start begins with no open screens.
    stack.removeAllElements();

    // Builds fonts, strings, styles and screens. It must run before loadGame and before any screen
    // opens.
    new GameBootstrap();
    loadGame();

    display.setCurrent(canvas);
    // Opens EALogo as the bottom screen of the stack.
    GameBootstrap.showEALogo();
  }

  public void pause()
  {
    stopTimer();
    saveGame();
  }

  public void destroy()
  {
    stopTimer();
    saveGame();
  }

  public static void addScreen(Screen screen, String name)
  {
    screens.put(name, screen);
  }

  // opens the named screen over the current one.
  public static void openScreen(String name, Object arg)
  {
    // The screen below is only hidden, not exited. It stays stacked and is shown again by
    // closeScreen.
    if(!stack.isEmpty())
      current().onHide();
    enter(name, arg);
  }

  // replaces the current screen with the named one.
  public static void showScreen(String name, Object arg)
  {
    // Needs an open screen: leave reads current().
    leave();
    enter(name, arg);
  }

  // closes the current screen and goes back to the one below.
  public static void closeScreen()
  {
    // Closing the last open screen leaves the stack empty, and current() then throws.
    leave();
    show(current());
  }

  private static Screen current()
  {
    return (Screen) stack.lastElement();
  }

  private static void enter(String name, Object arg)
  {
    // The name must be one registered with addScreen.
    Screen screen = (Screen) screens.get(name);
    stack.addElement(screen);
    // Pushed before onEnter, so the screen is already current when onEnter and the first refresh
    // run.
    screen.onEnter(arg);
    show(screen);
  }

  private static void leave()
  {
    Screen screen = current();
    // Order on leaving: onHide, then onExit, then pop.
    screen.onHide();
    screen.onExit();
    stack.removeElementAt(stack.size() - 1);
  }

  // draws the screen's background, then shows it.
  private static void show(Screen screen)
  {
    // The background goes into backBuffer before onShow and the first paint, so paint can copy it.
    screen.drawBackground(backBuffer.getGraphics(), getWidth(), getHeight());
    screen.onShow();
    refresh();
  }

  // paints the current screen now.
  public static void refresh()
  {
    // Paints into the off-screen frame; flush puts it on the canvas.
    current().paint(frame.getGraphics(), true);
    flush();
  }

  // puts what was drawn on the display.
  public static void flush()
  {
    canvas.repaint();
    // serviceRepaints waits until the pending paint has run, so the frame is on screen when flush
    // returns.
    canvas.serviceRepaints();
  }

  public static int getWidth()
  {
    return backBuffer.getWidth();
  }

  public static int getHeight()
  {
    return backBuffer.getHeight();
  }

  // ticks the current screen until stopTimer; a running timer starts again.
  public static void startTimer()
  {
    // Cancels any earlier timer, so at most one ever ticks.
    stopTimer();
    timer = new Timer();
    timer.schedule(new TimerTask()
    {
      public void run()
      {
        // the tick runs on the display's thread, in turn with the keys.
        display.callSerially(canvas);
      }
    }, TICK, TICK);
  }

  public static void stopTimer()
  {
    if(timer != null)
      timer.cancel();
    timer = null;
  }

  public static void releaseResources()
  {
    // Only a request; the VM may skip it.
    System.gc();
  }

  // the options are kept at once.
  public static void applyOptions()
  {
    saveGame();
  }

  public static void saveGame()
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      GameBootstrap.writeState(new DataOutputStream(bytes));
      byte[] data = bytes.toByteArray();

      RecordStore store = RecordStore.openRecordStore(STORE, true);
      // One record only. The first addRecord in a new store gets id 1, which setRecord and
      // loadGame use afterwards.
      if(store.getNumRecords() == 0)
        store.addRecord(data, 0, data.length);
      else
        store.setRecord(1, data, 0, data.length);
      store.closeRecordStore();
    }
    catch(Exception ex)
    {
      // No error reaches the caller. Only a successful loadGame clears this flag again.
      scoresUnavailable = true;
    }
  }

  // reads the saved state; a handset with nothing saved starts from the defaults.
  private static void loadGame()
  {
    try
    {
      RecordStore store = RecordStore.openRecordStore(STORE, true);
      if(store.getNumRecords() == 0)
        GameBootstrap.resetGame();
      else
        GameBootstrap.readState(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
      store.closeRecordStore();
      scoresUnavailable = false;
    }
    catch(Exception ex)
    {
      // A read that fails partway may have set some fields; resetGame overwrites them all with
      // defaults.
      scoresUnavailable = true;
      GameBootstrap.resetGame();
    }
  }

  // The canvas: it shows the frame, hands the keys to the current screen and runs its ticks.
  private static final class View extends Canvas implements Runnable
  {
    View()
    {
      // Full screen, so the canvas shows the frame without soft key labels of its own.
      setFullScreenMode(true);
    }

    protected void paint(Graphics g)
    {
      g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    // the screens' key codes: 1 up, 2 down, 3 left, 4 right, 5 fire, 22 keypad 5, 23 left soft
    // key, 24 right soft key.
    protected void keyPressed(int keyCode)
    {
      int key;
      // -6 and -7 are taken as the left and right soft keys, and keypad 5 as 22. They are checked
      // before getGameAction, so they never become a game action.
      if(keyCode == -6)
        key = 23;
      else
      if(keyCode == -7)
        key = 24;
      else
      if(keyCode == KEY_NUM5)
        key = 22;
      else
      {
        switch(getGameAction(keyCode))
        {
          case UP:
            key = 1;
            break;
          case DOWN:
            key = 2;
            break;
          case LEFT:
            key = 3;
            break;
          case RIGHT:
            key = 4;
            break;
          case FIRE:
            key = 5;
            break;
          default:
            // Keys with no mapping never reach the screen.
            return;
        }
      }
      current().onKey(key);
    }

    public void run()
    {
      current().onTick();
    }
  }
}
