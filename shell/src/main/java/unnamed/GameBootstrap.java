/*
 * Loads the four bitmap fonts into the shared Fonts fields and the strings, then registers the
 * menu styles and every screen under the names the other screens pass to Game.showScreen and
 * Game.openScreen. The static methods handle saved state. readState and writeState move the
 * GameState counters and the mute option through a data stream in one fixed order, so a change to
 * either must be made to both. resetLevel and resetGame restore the starting values, either for
 * one game type or for everything.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameBootstrap
{
  public GameBootstrap()
  {
    // create fonts.
    new BitmapFont("/a5.fnt");
    // The fonts must exist before the Menu.applyStyle calls below, which take them as arguments.
    Fonts.font5 = new BitmapFont("/a5.fnt");
    Fonts.alpha8 = new BitmapFont("/alpha8.fnt");
    Fonts.font8 = new BitmapFont("/a8.fnt");
    Fonts.alpha12 = new BitmapFont("/alpha12c.fnt");

    // load the strings.
    Strings.load();
      
    // add menu styles and screens.
    Menu.applyStyle(Fonts.font5, Fonts.font5, Fonts.font5, 0x4080ff, 0, 0xffb040, "basic");
    // "visit" differs from "basic" only in the last colour argument, 0 instead of 0xffb040.
    Menu.applyStyle(Fonts.font5, Fonts.font5, Fonts.font5, 0x4080ff, 0, 0, "visit");
    // "EALogo" is the key showEALogo opens; EaLogoScreen then moves on to "ttclegal", and
    // LegalScreen moves on to "mainmenu".
    Game.addScreen(new EaLogoScreen(), "EALogo");
    
    Game.addScreen(new SplashScreen(), "splash");
    Game.addScreen(new LegalScreen(), "ttclegal");
    Game.addScreen(new MainMenuScreen(), "mainmenu");

    Game.addScreen(new DemoSplashScreen(), "demosplash");
    
    Game.addScreen(new RecordsScreen(), "records");
    Game.addScreen(new HelpScreen(), "help");  
    Game.addScreen(new OptionsScreen(), "options");
    Game.addScreen(new ClearScoresScreen(), "clearscores");
    Game.addScreen(new GameSelectScreen(), "gameselect");
    // DemoSplashScreen starts a game by showing this "tetris" name.
    Game.addScreen(new GameState(), "tetris");
    Game.addScreen(new PausedScreen(), "paused");
    
    Game.addScreen(new WebsiteScreen(), "website");
    Game.addScreen(new DemoScreen(), "demoover");
    Game.addScreen(new UnavailScreen(), "unavail");

    Game.addScreen(new ConfirmScreen(), "exitconfirm");    
    Game.addScreen(new ConfirmScreen(ConfirmScreen.END_GAME), "endgameconfirm");

    // A second DemoScreen, built in MODE_DEMO, which leaves out the press-start prompt that the
    // MODE_NORMAL instance under "demoover" draws.
    Game.addScreen(new DemoScreen(DemoScreen.MODE_DEMO), "demooverpaused");
    Game.addScreen(new DemoOverEndScreen(), "demooverend"); 
    
    Game.addScreen(new MenuDemoScreen(), "menudemo");
  
    Game.addScreen(new AboutScreen(), "about");
  }

  // shows the first screen.
  public static void showEALogo()
  {
    Game.openScreen("EALogo", null);
  }

  // reads stored settings.
  public static void readState(DataInputStream input) throws IOException
  {
    // read data.
    GameState.lines = input.readInt();
    GameState.level = input.readInt();
    GameState.pieces = input.readInt();
    GameState.drops = input.readInt();
    GameState.score = input.readInt();    
    GameState.sprintTime = input.readInt();
    GameState.sprintLines = input.readInt();
    GameState.sprintPieces = input.readInt();
    GameState.ultraScore = input.readInt();    
    GameState.bestTime = input.readInt();

    // The stored flag means sound on, so it is inverted in both directions; writeState writes
    // !isMuted().
    Options.setMuted(!input.readBoolean());      
      
    // gameType selects the branch in resetLevel, which knows only 0, 1 and 2.
    GameState.gameType = input.readByte();
    GameState.showTutorial = input.readBoolean();
    GameState.difficulty = input.readByte();

  }

  // stores settings.
  public static void writeState(DataOutputStream output) throws IOException
  {
    // write data.
    output.writeInt(GameState.lines);
    // Ten ints, then a boolean, a byte, a boolean and a byte, the same sequence readState
    // consumes.
    output.writeInt(GameState.level);
    output.writeInt(GameState.pieces);
    output.writeInt(GameState.drops);
    output.writeInt(GameState.score);
    
    output.writeInt(GameState.sprintTime);
    output.writeInt(GameState.sprintLines);
    output.writeInt(GameState.sprintPieces);
     
    output.writeInt(GameState.ultraScore);
    output.writeInt(GameState.bestTime);

    output.writeBoolean(!Options.isMuted());      
    
    output.writeByte(GameState.gameType);
    output.writeBoolean(GameState.showTutorial);
    output.writeByte(GameState.difficulty);
  }  
  
  /**
   * Clears only the scores of the current gameType and leaves the other types' values as they are;
   * any other gameType clears nothing. ClearScoresScreen calls this before Game.saveGame.
   */
  public static void resetLevel()
  {
    // depending on the game type...
    switch(GameState.gameType)
    {
      case 0:
        GameState.lines = 0;
        GameState.level = 0;
        GameState.score = 0;
        GameState.pieces = 0;
        GameState.drops = 0;
        break;
        
      case 1:
        GameState.sprintTime = 0;
        GameState.sprintLines = 0;
        GameState.sprintPieces = 0;
        break;
        
      case 2:
        GameState.ultraScore = 0;
        // bestTime restarts at 9999, not 0, as in resetGame.
        GameState.bestTime = 9999;
        break;
    }
    
  }
  
  /**
   * Defaults for a fresh state: all three modes' counters cleared, sound muted, gameType 0,
   * tutorial shown, difficulty 1.
   */
  public static void resetGame()
  {  
    // initial state of data.
    
    // marathon
    GameState.lines = 0;
    GameState.level = 0;
    GameState.score = 0;
    GameState.pieces = 0;
    GameState.drops = 0;
    
    // sprint
    GameState.sprintTime = 0;
    GameState.sprintLines = 0;
    GameState.sprintPieces = 0;
    
    // ultra
    GameState.ultraScore = 0;
    GameState.bestTime = 9999;  
  
    // options.
    Options.setMuted(true);      
      
    // state.    
    GameState.gameType = 0;
    GameState.showTutorial = true;
    GameState.difficulty = 1;
  }
}
