package com.melnovio.djul.android.games.enculette.game.persistence;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.CardGame;
import com.melnovio.djul.android.games.enculette.game.beans.GameRules;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
* Saves and loads card games using the database.
* 
**/
public class SaveGameManagerImpl extends SaveGameManager {

  private static SaveGameManager instance = null;
  
  /**
   * private constructor to doesn't allow instanciation.
   */
  private SaveGameManagerImpl()
  {
    super();
  }

  /**
   * singleton.
   * 
   * @return the instance of the SaveGameManagerImpl object.
   */
  public static SaveGameManager getInstance() {
    if (instance == null) {
      // The instance is created on the first call and the same object is returned afterwards.
      instance = new SaveGameManagerImpl();
    }
    return instance;
  }

  /* (non-Javadoc)
   * @see com.melnovio.djul.android.games.enculette.game.persistence.SaveGameManagerInterface#loadLastGame(android.content.Context)
   */
  @Override
  public CardGame loadLastGame(Context c) {
    return loadLastGameFromDataBase(c);
  }
  
  /**
   * load last game from database.
   * 
   * @param c context
   * @return the beans built from database datas
   */
  private CardGame loadLastGameFromDataBase(Context c)
  {
    CardGamePersistence cardGamePersistence = null;
    GameRulesPersistence gameRulesPersistence = null;
    List<PlayerPersistence> playerPersistences = null;
    LocalScore localScore = null;
    
    CardGame cardGame = null;
    
    SaveGameDataBase saveGame = new SaveGameDataBase(c);
    try
    {
      saveGame.openToRead();
      
      Log.i("Persistence", "database opened to read");

      cardGamePersistence = saveGame.getLastCardGamePersistence();
      Log.d("Persistence", "cardGamePersistence read : [" + cardGamePersistence + "]");

      gameRulesPersistence = saveGame.getLastGameRulesPersistence();
      Log.d("Persistence", "gameRulesPersistence read : [" + gameRulesPersistence + "]");

      playerPersistences = saveGame.getLastPlayerPersistences();
      Log.d("Persistence", "playerPersistences read : [" + playerPersistences + "]");
      
      // The score is looked up by the id stored with the card game row; a stored id of 0 means the
      // game had no local score when saved.
      localScore = LocalScoreManagerImpl.getInstance().loadScore(c, cardGamePersistence.getLocalScoreId());
      Log.d("Persistence", "Local score read : [" + localScore + "]");
      
      Log.i("Persistence", "data read from database");
      
      
      saveGame.close();
    }
    catch(Exception e)
    {
      //persistence errors are ignored
    }
    finally
    {
      // Closing here releases the database even when a read throws part-way.
      saveGame.close();
    }

    // All three rows are required to rebuild a game, but the local score may be null. If any read
    // fails, the method returns null.
    if(null != cardGamePersistence 
        && null != gameRulesPersistence 
        && null != playerPersistences)
    {
      // Transcoding runs outside the try, so a malformed stored value, such as an unknown enum
      // name or a non-numeric bet, throws to the caller instead of being ignored.
      cardGame = transcodePersistenceToCardGame(cardGamePersistence, gameRulesPersistence, playerPersistences, localScore);
    }

    if (cardGame != null)
    {
      // The context is not persisted, so it is attached again after rebuilding.
      cardGame.setContext(c);
    }
    
    return cardGame;
  }

  /* (non-Javadoc)
   * @see com.melnovio.djul.android.games.enculette.game.persistence.SaveGameManagerInterface#saveGame(com.melnovio.djul.android.games.enculette.game.beans.CardGame, android.content.Context)
   */
  @Override
  public void saveGame(CardGame cg, Context c) {
    saveGameToDataBase(cg, c);
  }
  
  
  /**
   * Save game to database.
   * 
   * @param cg card game.
   * @param c context.
   */
  private void saveGameToDataBase(CardGame cg, Context c)
  {
    Log.i("Persistence", "saveGameToDataBase");
    // A game with no state is never written, and no database is opened.
    if(cg.getCardGameState() == null)
    {
      Log.e("Persistence", "cardGame not saved because card game state is null");
    }    
    else
    {
    
      CardGamePersistence cardGamePersistence = transcodeCardGameToCardGamePersistence(cg);
      Log.d("Persistence", "cardGamePersistence to save : [" + cardGamePersistence + "]");
      GameRulesPersistence gameRulesPersistence = transcodeGameRulesToGameRulesPersistence(cg.getGameRules());
      Log.d("Persistence", "gameRulesPersistence to save : [" + gameRulesPersistence + "]");
      List<PlayerPersistence> playerPersistences = transcodePlayersToPlayerPersistences(cg.getPlayerList());
      Log.d("Persistence", "playerPersistences to save [" + playerPersistences + "]");
  
      SaveGameDataBase saveGame = new SaveGameDataBase(c);
      
      try
      {
        saveGame.openToWrite();
        
        Log.i("Persistence", "database opened to write");
        
        // Entries are written in this order: card game, then rules, then players. Errors are
        // swallowed, so the caller cannot tell whether the save succeeded.
        saveGame.createCardGamePersistenceEntry(cardGamePersistence);
        Log.d("Persistence", "createCardGamePersistenceEntry OK");
        saveGame.createGameRulesPersistenceEntry(gameRulesPersistence);
        Log.d("Persistence", "createGameRulesPersistenceEntry OK");
        
        saveGame.createPlayerPersistencesEntry(playerPersistences);
        Log.d("Persistence", "createPlayerPersistencesEntry OK");
        
        Log.i("Persistence", "datas written to database");
        
        saveGame.close();
      }
      catch(Exception e)
      {
        //persistence errors are ignored
      }
      finally
      {
        // Closing here releases the database even when a write throws.
        saveGame.close();
      }
    }
  }
  
  /**
   * transcode a list of players to a list of player persistence.
   * 
   * @param players list of players to transcode.
   * @return the list of player persistence.
   */
  private List<PlayerPersistence> transcodePlayersToPlayerPersistences(List<Player> players)
  {
    List<PlayerPersistence> playerPersistences = new ArrayList<PlayerPersistence>(players.size());
    for (int i = 0; i < players.size(); i++) {
      // The player id is the position in the list, starting at 0. Loading does not read it back
      // and relies on the order of the stored rows.
      playerPersistences.add(transcodePlayerToPlayerPersistence(i, players.get(i)));
    }
    return playerPersistences;
  }
  
  /**
   * transcode a player to a player persistence.
   * 
   * @param id id of the player.
   * @param player player to transcode.
   * @return the player persistence.
   */
  private PlayerPersistence transcodePlayerToPlayerPersistence(int id, Player player)
  {
    PlayerPersistence playerPersistence = new PlayerPersistence();
    playerPersistence.setId(id);
    // A null bet is written as the text "null", which the load side turns back into null. Got is
    // stored the same way.
    playerPersistence.setBet(String.valueOf(player.getBet()));
    playerPersistence.setBetChoices(transcodeBetChoicesToString(player.getBettingChoices()));
    playerPersistence.setCards(transcodeCardsToString(player.getCards()));
    playerPersistence.setGot(String.valueOf(player.getGot()));
    playerPersistence.setName(player.getName());
    playerPersistence.setPlayedCard(transcodeCardToString(player.getPlayedCard()));
    playerPersistence.setPoints(player.getPoints());
    // State and type are stored by enum name. Renaming a constant makes older saves fail in
    // valueOf when loaded.
    playerPersistence.setState(player.getState().name());
    playerPersistence.setType(player.getType().name());
    
    return playerPersistence;
  }
  
  /**
   * transcode a list of cards to a ';' separated String.
   * 
   * @param cards cards to transcode.
   * @return the transcoded string, or null if there is no card.
   */
  private String transcodeCardsToString(List<Card> cards)
  {
    String transcode = null;
    
    // A null or empty list gives null rather than "". The load side maps a null played-card string
    // to an empty list.
    if(null != cards &&  cards.size() > 0)
    {
      StringBuffer sCards = new StringBuffer(30);
      
      for (Card card : cards) {
        sCards.append(transcodeCardToString(card)).append(";");
      }
      
      // Drops the trailing ';', so two cards give "A;B".
      sCards.deleteCharAt(sCards.length() - 1);
      transcode = sCards.toString();
    }
    
    return transcode;
  }
  
  /**
   * transcode a ';' separated String to a list of cards.
   * @param someCards string to transcode.
   * @return the list of cards.
   */
  private List<Card> transcodeStringToCards(String someCards)
  {
    List<Card> cardList = new ArrayList<Card>();
    
    if (someCards != null)
    {
      final String[] cardsToTranscode = someCards.split(";");
      // split never returns null. A single entry means the string holds one card, so it is parsed
      // whole.
      if (cardsToTranscode == null || cardsToTranscode != null
        && cardsToTranscode.length <= 1)
      {
    	  cardList.add(transcodeStringToCard(someCards));
      }
      else
      {
        for (final String cardToTranscode : cardsToTranscode)
        {
          cardList.add(transcodeStringToCard(cardToTranscode));
        }
      }
    }
    
    return cardList;
  }
  
  /**
   * transcode a String "type,values,value" to a card.
   * @param aCard string to transcode.
   * @return the card, or null if the string is null or empty.
   */
  private Card transcodeStringToCard(String aCard)
  {
    Card card = null;
	  
    // A null or empty string gives a null card. This covers a player with no played card.
    if (aCard != null && aCard.length() > 0)
    {
      String[] cardAssets = aCard.split(",");
  	  
      CardTypeEnum cardType = CardTypeEnum.valueOf(cardAssets[0]);
        
      int[] possibleValues;
      // Only one or two possible values are read back. For example, "TYPE,1-11,null" gives {1,
      // 11}, and any values after the second are dropped.
      String[] pValues = cardAssets[1].split("-");
      if (pValues == null || pValues != null
        && pValues.length <= 1)
      {
        possibleValues = new int[]{ Integer.parseInt(cardAssets[1]) };
      }
      else
      {
        possibleValues = new int[]{ Integer.parseInt(pValues[0]), Integer.parseInt(pValues[1]) };
      }
      	
      Integer value = null;
      // Matches the "null" text that String.valueOf writes for a card with no value.
      if(cardAssets[2].equalsIgnoreCase("null"))
      {
        value = null;
      }
      else
      {
    	value = Integer.valueOf(cardAssets[2]);	  
      }
  	  
  	  card = new Card(value, possibleValues, cardType);
    }
    
	return card;
  }
  
  /**
   * transcode a card to a String.
   * 
   * @param card card to transcode.
   * @return the transcode string.
   */
  private String transcodeCardToString(Card card)
  {
    String transcode = null;
    
    if(null != card)
    {
      StringBuffer aCard = new StringBuffer(30);
      // The format is "TYPE,v1-v2-...,value", with TYPE being the enum name. ',' and ';' must not
      // appear inside a field, because they are the separators.
      aCard.append(card.getCardType().name()).append(",");
      
      for (int value : card.getPossibleValues()) {
        aCard.append(value).append("-");
      }
      
      // Removes the trailing '-' left by the loop.
      aCard.deleteCharAt(aCard.length()-1);
      aCard.append(",");
      aCard.append(String.valueOf(card.getValue()));
      transcode = aCard.toString();
    }
    
    return transcode;
  }
  
  /**
   * transcode betting choices to a ';' separated String.
   * 
   * @param bettingChoices betting choices to transcode.
   * @return the transcoded string, or null if there are no betting choices.
   */
  private String transcodeBetChoicesToString(List<Integer> bettingChoices)
  {
    String transcode = null;
    
    // A null list gives null, and an empty list gives "". The load side treats both as no choices.
    if(null != bettingChoices)
    {
      StringBuffer betChoices = new StringBuffer(30);
    
      for (Integer bet : bettingChoices) {
        betChoices.append(String.valueOf(bet)).append(";");
      }
      // The check avoids deleting from an empty buffer when the list is empty.
      if (betChoices.length() > 0)
      {
        betChoices.deleteCharAt(betChoices.length()-1);
      }
      transcode = betChoices.toString();
    }
    
    return transcode;
  }
  
  /**
   * transcode a ';' separated String to betting choices.
   * 
   * @param someBetChoices string to transcode.
   * @return the list of betting choices.
   */
  private List<Integer> transcodeStringToBetChoices(String someBetChoices)
  {
    List<Integer> betChoices = new ArrayList<Integer>();
    // A blank string means no choices. Without this check, split would give one empty entry and
    // parseInt would throw.
    if (someBetChoices == null || someBetChoices.trim().equalsIgnoreCase(""))
    {
      return betChoices;
    }
    
    Log.d("Persistence", "betChoicesToTranscode : [" + someBetChoices + "]");
    String[] betChoicesToTranscode = someBetChoices.split(";");
    
    for (String betChoice : betChoicesToTranscode) {
      Log.d("Persistence", "betChoiceToTranscode : [" + betChoice + "]");
	  // Any non-numeric entry throws NumberFormatException to the caller.
	  betChoices.add(Integer.parseInt(betChoice));
    }
    
    return betChoices;
  }
  
  /**
   * transcode game rules to a game rules persistence.
   * 
   * @param gr game rules to transcode.
   * @return the game rules persistence.
   */
  private GameRulesPersistence transcodeGameRulesToGameRulesPersistence(GameRules gr)
  {
    GameRulesPersistence gameRulesPersistence = new GameRulesPersistence();
    gameRulesPersistence.setiALevel(gr.getIALevel());
    gameRulesPersistence.setMaxPoints(gr.getMaxPoints());
    gameRulesPersistence.setNbIaPlayers(gr.getNbIAPlayers());
    // Booleans are stored as 1 or 0. The load side compares with 1, so any other stored value
    // reads back as false.
    gameRulesPersistence.setGrosPectsMode(gr.isGrosPectsMode() ? 1 : 0);
    gameRulesPersistence.setKingMode(gr.isKingMode() ? 1 : 0);
    gameRulesPersistence.setiAKingId(gr.getiAKingId());
    
    return gameRulesPersistence;
  }
  
  /**
   * transcode a card game to a card game persistence.
   * 
   * @param cg card game to transcode.
   * @return the card game persistence.
   */
  private CardGamePersistence transcodeCardGameToCardGamePersistence(CardGame cg)
  {
    CardGamePersistence cardGamePersistence = new CardGamePersistence();
    cardGamePersistence.setBettingPlayer(cg.getBettingPlayer());
    cardGamePersistence.setDealer(cg.getDealer());
    cardGamePersistence.setFirstPlayerToPlay(cg.getFirstPlayerToPlay());
    cardGamePersistence.setGameTour(cg.getGameTour());
    cardGamePersistence.setGotPlayer(cg.getGotPlayer());
    cardGamePersistence.setaLoser(cg.isHasALoser() ? 1 : 0);
    cardGamePersistence.setMaxPlayedCardValue(cg.getMaxPlayedCardValue());
    cardGamePersistence.setNbCardsPlayerDeal(cg.getNbCardsPlayerDeal());
    cardGamePersistence.setNbCardsPlayerLeft(cg.getNbCardsPlayerLeft());
    cardGamePersistence.setPlayingPlayer(cg.getPlayingPlayer());
    // A null previous state is stored as null and restored as null.
    cardGamePersistence.setPreviousState(cg.getPreviousState() == null ? null : cg.getPreviousState().name());
    cardGamePersistence.setState(cg.getState().name());
    cardGamePersistence.setTotalBet(cg.getTotalBet());
    cardGamePersistence.setPlayedCards(transcodeCardsToString(cg.getPlayedCards()));
    // 0L stands for "no local score" and is the id passed to loadScore on load.
    cardGamePersistence.setLocalScoreId(cg.getLocalScore() == null ? 0L : cg.getLocalScore().getId());
    
    return cardGamePersistence;
  }
  
  /**
   * transcode a list of player persistence to a list of players.
   * 
   * @param playerPersistences player persistences to transcode.
   * @return the list of players.
   */
  private List<Player> transcodePlayerPersistencesToPlayers(List<PlayerPersistence> playerPersistences)
  {
    List<Player> players = new ArrayList<Player>(playerPersistences.size());
    
    for (PlayerPersistence playerPersistence : playerPersistences) {
      players.add(transcodePlayerPersistenceToPlayer(playerPersistence));
    }
    
    return players;
  }
  
  /**
   * transcode a player persistence to a player.
   * 
   * @param playerPersistence player persistence to transcode.
   * @return the player.
   */
  private Player transcodePlayerPersistenceToPlayer(PlayerPersistence playerPersistence)
  {
	  String name = playerPersistence.getName();
	  PlayerTypeEnum type = PlayerTypeEnum.valueOf(playerPersistence.getType());
	  
    // Only type and name go through the constructor. Every other field is set afterwards from its
    // stored text.
    Player player = new Player(type, name);
    
    // The stored text "null", in any case, restores a null bet.
    player.setBet(playerPersistence.getBet().equalsIgnoreCase("null") ? null : Integer.valueOf(playerPersistence.getBet()));
    player.setBettingChoices(transcodeStringToBetChoices(playerPersistence.getBetChoices()));
    player.setCards(transcodeStringToCards(playerPersistence.getCards()));
    player.setGot(playerPersistence.getGot().equalsIgnoreCase("null") ? null : Integer.valueOf(playerPersistence.getGot()));
    player.setPlayedCard(transcodeStringToCard(playerPersistence.getPlayedCard()));
    player.setPoints(playerPersistence.getPoints());
    player.setState(PlayerStateEnum.valueOf(playerPersistence.getState()));
    
    return player;
  }
  
  /**
   * transcode a game rules persistence to game rules.
   * 
   * @param gr game rules persistence to transcode.
   * @return the game rules.
   */
  private GameRules transcodeGameRulesPersistenceToGameRules(GameRulesPersistence gr)
  {
    // The argument order must match the GameRules constructor: AI players, max points, AI level,
    // gros pects, king mode, king id.
    return new GameRules(gr.getNbIaPlayers(), gr.getMaxPoints(), gr.getiALevel(), gr.getGrosPectsMode() == 1, gr.getKingMode() == 1, gr.getiAKingId());
  }
  
  /**
   * build a card game from the persistence beans.
   * 
   * @param cardGamePersistence card game persistence.
   * @param gameRulesPersistence game rules persistence.
   * @param playerPersistences player persistences.
   * @param localScore local score.
   * @return the card game.
   */
  private CardGame transcodePersistenceToCardGame(CardGamePersistence cardGamePersistence, GameRulesPersistence gameRulesPersistence, List<PlayerPersistence> playerPersistences, LocalScore localScore)
  {
    List<Player> players = transcodePlayerPersistencesToPlayers(playerPersistences);
    GameRules gameRules = transcodeGameRulesPersistenceToGameRules(gameRulesPersistence);
    
    CardGame cg = new CardGame();
    cg.setBettingPlayer(cardGamePersistence.getBettingPlayer());
    cg.setDealer(cardGamePersistence.getDealer());
    cg.setFirstPlayerToPlay(cardGamePersistence.getFirstPlayerToPlay());
    cg.setGameRules(gameRules);
    cg.setGameTour(cardGamePersistence.getGameTour());
    cg.setGotPlayer(cardGamePersistence.getGotPlayer());
    cg.setHasALoser(cardGamePersistence.getaLoser() == 1);
    cg.setMaxPlayedCardValue(cardGamePersistence.getMaxPlayedCardValue());
    cg.setNbCardsPlayerDeal(cardGamePersistence.getNbCardsPlayerDeal());
    cg.setNbCardsPlayerLeft(cardGamePersistence.getNbCardsPlayerLeft());
    cg.setPlayerList(players);
    cg.setPlayingPlayer(cardGamePersistence.getPlayingPlayer());
    cg.setPreviousState(cardGamePersistence.getPreviousState() == null ? null : CardGameStateEnum.valueOf(cardGamePersistence.getPreviousState()));
    cg.setState(CardGameStateEnum.valueOf(cardGamePersistence.getState()));
    cg.setTotalBet(cardGamePersistence.getTotalBet());
    // No stored played cards means an empty list, never null.
    cg.setPlayedCards(cardGamePersistence.getPlayedCards() == null ? new ArrayList<Card>() : transcodeStringToCards(cardGamePersistence.getPlayedCards()));
    cg.setLocalScore(localScore);

    return cg;
  }



}
