/*
 * Runs one card game as a state machine that the caller steps by calling updateCardGame
 * repeatedly; each call does at most one state's work and returns false while waiting on the
 * human, paused or finished. setGameRules must come first, since it builds the player list (human
 * at index 0, IA players after) and the ranking list, and initCardGame must set STARTING before
 * the first step. A round goes deal, bet in turn from the player after the dealer to the dealer,
 * then play tricks until hands are empty, then update points; the final round deals one card per
 * player and uses the *_LAST states. The human acts through bet and playCard, which record the
 * move so the next step can advance. When a player reaches maxPoints, the score is saved through
 * the Context given to setContext.
 */
package com.melnovio.djul.android.games.enculette.game.beans;

import android.content.Context;
import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.PlayerOrdering;
import com.melnovio.djul.android.games.enculette.game.Settings;
import com.melnovio.djul.android.games.enculette.game.constants.CardGameStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerStateEnum;
import com.melnovio.djul.android.games.enculette.game.constants.PlayerTypeEnum;
import com.melnovio.djul.android.games.enculette.game.manager.BetAndPlayManager;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreCreator;
import com.melnovio.djul.android.games.enculette.game.persistence.LocalScoreManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CardGame implements CardGameInterface
{
	/**
	 * Delays in seconds, compared with tickTime, which accumulates real elapsed time: TICKBET
	 * gates IA bets and leaving the BET states, TICKLASTPLAY holds a finished trick before it is
	 * resolved, and TICKPLAY gates IA plays and the automatic play of a human's non-joker last
	 * card.
	 */
	private static final float TICKBET = 0.8f;
	private static final float TICKLASTPLAY = 1f;
	private static final float TICKPLAY = 0.5f;

	/**
	 * bettingPlayer, dealer, playingPlayer, firstPlayerToPlay and gotPlayer are indexes into
	 * playerList; maxPlayedCardValue is the best value in the current trick (-1 when none yet);
	 * nbCardsPlayerLeft counts the tricks still to play this round; totalBet sums the bets made so
	 * far this round.
	 */
	private int bettingPlayer, dealer, playingPlayer, firstPlayerToPlay, maxPlayedCardValue, gotPlayer, nbCardsPlayerDeal, nbCardsPlayerLeft, gameTour, totalBet;
	/**
	 * Bets allowed to the current betting player, rebuilt by setBettingChoices and copied into
	 * that player's own list.
	 */
	private List<Integer> bettingChoices;
	/**
	 * previousState holds the state saved by pauseGame so resumeGame can return to it.
	 */
	private CardGameStateEnum state, previousState;

	/**
	 * Set once any player's points reach maxPoints; only initTheGame clears it.
	 */
	private boolean hasALoser;

	private GameRules gameRules;

	private List<Player> playerList;
	private List<Card> playedCards;
	private LocalScore localScore;
	/**
	 * Stays null until setGameRules or setPlayerList builds it; updatePlayersRank does nothing
	 * while it is null.
	 */
	private List<PlayerOrdering> playersOrdering = null;

	/**
	 * The size of deck.deck sets the number of cards dealt per player and the number of rounds in
	 * a cycle.
	 */
	private final Deck deck;

	private Random rand;

	/**
	 * tickTime is the number of seconds since the last reset; startTime is the nanoTime of the
	 * previous step.
	 */
	private float tickTime = 0f, startTime;

	/**
	 * Needed only when saveScore persists the final score.
	 */
	private Context context;

	/**
	 * Players and rules stay null and state stays unset until setGameRules and initTheGame are
	 * called.
	 */
	public CardGame()
	{
		this.playerList = null;
		this.gameRules = null;
		this.bettingPlayer = 0;
		this.dealer = 0;
		this.playingPlayer = 0;
		this.nbCardsPlayerDeal = 0;
		this.nbCardsPlayerLeft = 0;
		this.bettingChoices = new ArrayList<Integer>();
		this.playedCards = new ArrayList<Card>();
		this.deck = new Deck();
		this.rand = new Random();
		this.tickTime = 0f;
		this.startTime = System.nanoTime();
	}

	/**
	 * Resets counters and trick data for a new game while keeping the player list and rules;
	 * Player objects are not modified here.
	 */
	public void initTheGame()
	{
		Log.i("CardGame", "initCardGame");
		this.state = CardGameStateEnum.STARTING;

		this.gameTour = 0;
		this.dealer = 0;
		this.bettingPlayer = 0;
		this.playingPlayer = 0;
		this.nbCardsPlayerDeal = 0;
		this.nbCardsPlayerLeft = 0;
		this.maxPlayedCardValue = -1;
		this.firstPlayerToPlay = 0;
		this.hasALoser = false;
		this.tickTime = 0f;
		this.totalBet = 0;
		this.bettingChoices.clear();
		this.playedCards.clear();
		this.localScore = null;

		Log.d("CardGame", "game initialized");
	}

	/**
	 * Each call adds the elapsed time to tickTime and then does the current state's work once.
	 * Returns false when nothing can progress without the human, or when the game is finished or
	 * paused.
	 */
	private boolean gameStateMachine()
	{
		boolean hasChanged = true;

		// Converts the nanoseconds since the previous step to seconds; for example, 16,000,000 ns
		// adds 0.016.
		this.tickTime += (System.nanoTime() - this.startTime) / 1000000000.0f;
		this.startTime = System.nanoTime();

		switch(this.state)
		{
			case STARTING:
				// The first dealer is picked at random among the nbPlayers seats.
				this.dealer = this.rand.nextInt(this.gameRules.nbPlayers); // get the first dealer
				this.state = CardGameStateEnum.STARTED;// TODO Display start animation
				// Puts every player in WAITING so that no BETTING or PLAYING state carries over
				// into the next phase.
				this.makeThemWaiting();
				break;
			case STARTED:
				this.prepareTheDealing();
				this.state = CardGameStateEnum.DEALING;
				break;
			case DEALING:
				this.deal();
				this.state = CardGameStateEnum.DEALED;// TODO Display dealing animation
				this.makeThemWaiting();
				break;
			case DEALED:
				this.prepareTheBetting();
				this.state = CardGameStateEnum.BETTING;
				break;
			case DEALING_LAST:
				this.dealLast();
				this.state = CardGameStateEnum.DEALED_LAST;// TODO Display dealing animation
				this.makeThemWaiting();
				break;
			case DEALED_LAST:
				this.prepareTheBetting();
				this.state = CardGameStateEnum.BETTING_LAST;
				break;
			case BETTING:
				// Moves the turn on only once the current bettor has bet: if the dealer has bet,
				// betting ends; otherwise the next seat becomes BETTING. The block below then
				// handles that new bettor in the same call.
				if(PlayerStateEnum.BET.equals(this.playerList.get(this.bettingPlayer).state))// First to be sure that the last player hasn't bet too
				{																				// Then so that a player can start to bet
					if(this.lastPlayerHasBet())
					{
						this.state = CardGameStateEnum.BET;
						this.makeThemWaiting();
					}
					else
					{
						this.bettingPlayer = (this.bettingPlayer + 1) % this.playerList.size();
						this.playerList.get(this.bettingPlayer).state = PlayerStateEnum.BETTING;
					}
				}
				if(PlayerStateEnum.BETTING.equals(this.playerList.get(this.bettingPlayer).state))
				{
					this.setBettingChoices();
					// Only player 0 is checked, because setGameRules always places the human
					// there.
					if(!this.isHumanPlayerInAction())// If the player is not the Human player the IA has to bet. Otherwise we pause
					{
						if(this.tickTime > CardGame.TICKBET)
						{
							this.makeItBet(false);
						}
					}
					else
					{
						// While the human decides, the timer is held at zero and false is
						// returned, so the caller can stop driving the game.
						this.tickTime = 0f;
						hasChanged = false;
					}
				}
				break;
			case BET:
				// Leaves a pause after the last bet before the player after the dealer leads the
				// first trick.
				if(this.tickTime > CardGame.TICKBET)
				{
					this.tickTime = 0f;
					this.prepareTheNewPlaying();
					this.state = CardGameStateEnum.PLAYING;
				}
				break;
			// Same turn logic as BETTING, but the IA bets with the last-round flag set.
			case BETTING_LAST:
				if(PlayerStateEnum.BET.equals(this.playerList.get(this.bettingPlayer).state))// First to be sure that the last player hasn't bet too
				{																				// Then so that a player can start to bet
					if(this.lastPlayerHasBet())
					{
						this.state = CardGameStateEnum.BET_LAST;
						this.makeThemWaiting();
					}
					else
					{
						this.bettingPlayer = (this.bettingPlayer + 1) % this.playerList.size();
						this.playerList.get(this.bettingPlayer).state = PlayerStateEnum.BETTING;
					}
				}
				if(PlayerStateEnum.BETTING.equals(this.playerList.get(this.bettingPlayer).state))
				{
					this.setBettingChoices();
					if(!this.isHumanPlayerInAction())// If the player is not the Human player the IA has to bet. Otherwise we pause
					{
						if(this.tickTime > CardGame.TICKBET)
						{
							this.makeItBet(true);
						}
					}
					else
					{
						this.tickTime = 0f;
						hasChanged = false;
					}
				}
				break;
			case BET_LAST:
				// After the pause, play starts from gotPlayer rather than from the seat after the
				// dealer.
				if(this.tickTime > CardGame.TICKBET)
				{
					this.tickTime = 0f;
					this.prepareTheLastPlaying();
					this.state = CardGameStateEnum.PLAYING_LAST;
				}
				break;
			case PLAYING:
				// Same turn logic as betting: the next seat becomes PLAYING only after the current
				// player has PLAYED; the trick ends when the seat just before firstPlayerToPlay
				// has played.
				if(PlayerStateEnum.PLAYED.equals(this.playerList.get(this.playingPlayer).state))// First to be sure that the last player hasn't played too
				{																				// Then so that a player can start to play
					if(this.lastPlayerHasPlayed())
					{
						this.state = CardGameStateEnum.PLAYED;
						this.makeThemWaiting();
					}
					else
					{
						this.playingPlayer = (this.playingPlayer + 1) % this.playerList.size();
						this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYING;
					}
				}
				if(PlayerStateEnum.PLAYING.equals(this.playerList.get(this.playingPlayer).state))
				{
					if(!this.isHumanPlayerInAction())// If the player is not the Human player the IA has to play. Otherwise we pause
					{
						if(this.tickTime > CardGame.TICKPLAY)
						{
							this.makeItPlay();
						}
					}
					else
					{
						this.tickTime = 0f;
						hasChanged = false;
					}
				}
				break;
			case PLAYED:
				// Holds the completed trick for TICKLASTPLAY, then credits it to gotPlayer and
				// resets the best value for the next trick.
				if(this.tickTime > CardGame.TICKLASTPLAY)
				{
					this.tickTime = 0f;
					this.updatePlayerGot();
					this.maxPlayedCardValue = -1;
					this.nbCardsPlayerLeft--;
					// With no tricks left the round is scored; the break inside the loser branch
					// exits the switch, so prepareTheDealing is skipped once the game ends.
					if(this.nbCardsPlayerLeft == 0)// The round is over because all players have 0 cards in hand
					{
						this.updatePlayerPoints();
						if(this.hasALoser)
						{
							this.state = CardGameStateEnum.FINISHING;// TODO Display gameOver animation
							break;
						}
						else
						{
							// Advances the round index in a cycle of deckSize / nbPlayers rounds;
							// for example, with a 32-card deck and 4 players the cycle is 8, and
							// round 7 becomes the one-card DEALING_LAST round. Both operands are
							// ints, so the division already truncates before Math.floor.
							this.gameTour = (this.gameTour + 1) % (int) Math.floor(this.deck.deck.size() / this.gameRules.nbPlayers);
							if(this.gameTour == (int) (Math.floor(this.deck.deck.size() / this.gameRules.nbPlayers)) - 1)// If it's the last round, players will have only one card
							{
								this.state = CardGameStateEnum.DEALING_LAST;
							}
							else
							{
								this.state = CardGameStateEnum.DEALING;
							}
						}
						// Called after gameTour changes so that nbCardsPlayerDeal reflects the new
						// round, which the following deal and the betting choices both use.
						this.prepareTheDealing();
					}
					else
					{
						// More tricks remain, so the winner of the trick just played leads the
						// next one.
						this.prepareThePlaying();
						this.state = CardGameStateEnum.PLAYING;
					}
				}
				break;
			// In the last round each player's single card already sits in playedCard (see
			// dealLast), so IA players play it at once with no delay.
			case PLAYING_LAST:
				if(PlayerStateEnum.PLAYED.equals(this.playerList.get(this.playingPlayer).state))// First to be sure that the last player hasn't played too
				{																				// Then so that a player can start to play
					if(this.lastPlayerHasPlayed())
					{
						this.state = CardGameStateEnum.PLAYED_LAST;
						this.makeThemWaiting();
					}
					else
					{
						this.playingPlayer = (this.playingPlayer + 1) % this.playerList.size();
						this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYING;
					}
				}
				if(PlayerStateEnum.PLAYING.equals(this.playerList.get(this.playingPlayer).state))
				{
					if(!this.isHumanPlayerInAction())// If the player is not the Human player the IA has to play. Otherwise we pause
					{
						this.makeItLastPlay();
					}
					else
					{
						// A joker has no value until the human chooses one through playCard, so
						// the game waits; any other card is played for the human after TICKPLAY.
						if(CardTypeEnum.JOKER.equals(this.playerList.get(this.playingPlayer).playedCard.cardType))// Human holds a joker and must choose its value
						{
							this.tickTime = 0f;
							hasChanged = false;
						}
						else
						{
							if(this.tickTime > CardGame.TICKPLAY)
							{
								this.setHumainPlay(this.playerList.get(this.playingPlayer).playedCard, true);// Human plays his last card
							}
						}
					}
				}
				break;
			case PLAYED_LAST:
				// Resolves the single-card trick, scores the round, and if nobody has lost starts
				// a new cycle at round 0 with the next dealer. The dealer changes only here.
				if(this.tickTime > CardGame.TICKLASTPLAY)
				{
					this.tickTime = 0f;
					this.updatePlayerGot();
					this.maxPlayedCardValue = -1;
					this.nbCardsPlayerLeft--;
					this.updatePlayerPoints();
					if(this.hasALoser)
					{
						this.state = CardGameStateEnum.FINISHING;// TODO Display gameOver animation
						break;
					}
					else
					{
						this.gameTour = 0;
						this.dealer = (this.dealer + 1) % this.playerList.size();
						this.prepareTheDealing();
						this.state = CardGameStateEnum.DEALING;
					}
				}
				break;
			case FINISHING:
				// Saved once on entering FINISHING; FINISHED then returns false on every step.
				this.localScore = this.saveScore();// TODO Display gameOver animation
				this.state = CardGameStateEnum.FINISHED;// We stay in this state until the user click on a button in order to launch the next game

				break;
			case FINISHED:
				hasChanged = false;
				break;
			case PAUSED:
				// Stays idle until resumeGame restores a state.
				hasChanged = false;
				break;
			default:
				Log.w("CardGame", "This game state is not managed : [" + this.state + "]");
				break;
		}

		return hasChanged;
	}

	/**
	 * Refreshes ranks, collects the IA players' points by seat order, has Utils decide victory
	 * from the human's rank and the king player's points, then persists everything through
	 * LocalScoreManagerImpl and returns the stored score.
	 */
	private LocalScore saveScore()
	{
		this.updatePlayersRank();

		final List<Integer> iaPlayersScore = new ArrayList<Integer>();
		// Starts at 1 to skip the human at index 0.
		for(int i = 1; i < this.playerList.size(); i++)
		{
			iaPlayersScore.add(Integer.valueOf(this.playerList.get(i).points));
		}

		// getiAKingId indexes the IA-only list returned by getIAPlayerList, not playerList, so it
		// is offset by one seat from playerList.
		final boolean isVictory =
				Utils.INSTANCE.getVictoryStatus(
												this.getHumanPlayer().rank,
												this.getGameRules().kingMode,
												this.getIAPlayerList().get(this.getGameRules().getiAKingId()).points,
												this.getGameRules().maxPoints,
												true);

		Log.d("CardGameScore", "isVictory : " + isVictory + " and human rank : " + this.getHumanPlayer().rank + "\n and king mode : " + this.getGameRules().kingMode
				+ "\n and king points : " + this.getIAPlayerList().get(this.getGameRules().getiAKingId()).points + "\n and max points : " + this.getGameRules().maxPoints + ".");

		final LocalScoreCreator localScoreCreator =
				new LocalScoreCreator(
										this.getHumanPlayer().getName(),
										this.getHumanPlayer().points,
										this.getGameRules().nbPlayers,
										iaPlayersScore,
										this.getGameRules().IALevel,
										this.getGameRules().maxPoints,
										99,// TODO define opponent game level
										this.getGameRules().grosPectsMode,
										this.getGameRules().kingMode,
										isVictory);

		Log.d("CardGameScore", "Score to save : " + localScoreCreator);
		// Uses the Context set through setContext.
		final LocalScore aLocalScore = LocalScoreManagerImpl.getInstance().saveScore(this.context, localScoreCreator);
		Log.d("CardGameScore", "Score saved : " + aLocalScore);
		return aLocalScore;
	}

	// This method prepare players for new playing in the same tour
	private void prepareTheNewPlaying()
	{
		// The seat after the dealer leads the first trick. playedCards is emptied only here and in
		// prepareTheLastPlaying, so it keeps every card played this round for the IA's
		// getBestCard.
		this.playingPlayer = (this.dealer + 1) % this.playerList.size();// Next player plays
		this.firstPlayerToPlay = this.playingPlayer;
		this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYING;
		this.playedCards.clear();
		this.erasePlayedCards();
		this.tickTime = 0f;
	}

	// The player who got the last trick starts the next one
	private void prepareThePlaying()
	{
		// Unlike prepareTheNewPlaying, playedCards is not cleared, so the round's play history
		// carries into the next trick.
		this.playingPlayer = this.gotPlayer;
		this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYING;
		this.firstPlayerToPlay = this.playingPlayer;
		this.erasePlayedCards();
		this.tickTime = 0f;
	}

	// The player who got the last trick starts the last play
	private void prepareTheLastPlaying()
	{
		// erasePlayedCards is not called here, because in the last round each player's playedCard
		// holds the card dealt to them and clearing it would lose that card.
		this.playingPlayer = this.gotPlayer;
		this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYING;
		this.firstPlayerToPlay = this.playingPlayer;
		this.playedCards.clear();
		this.tickTime = 0f;
	}

	// This method always come first in a tour
	private void prepareTheDealing()
	{
		// Cards per player for this round are (deck size − gameTour × nbPlayers) / nbPlayers; for
		// example, with 32 cards and 4 players, round 0 gives 8, round 1 gives 7 and round 7 gives
		// 1.
		this.nbCardsPlayerDeal = (int) (Math.floor((this.deck.deck.size() - this.gameTour * this.gameRules.nbPlayers) / this.gameRules.nbPlayers));
		this.nbCardsPlayerLeft = this.nbCardsPlayerDeal;// The number of cards that each player's got

		this.erasePlayedCards();
		// Hands must be empty because deal only adds cards.
		this.erasePlayersCards();// We reinit player's cards for a new game
	}

	// This method always come 2nd in a tour, after we dealed
	private void prepareTheBetting()
	{
		// Betting starts at the seat after the dealer, so the dealer is always the last to bet.
		this.bettingPlayer = (this.dealer + 1) % this.playerList.size();// Next player bets
		this.playerList.get(this.bettingPlayer).state = PlayerStateEnum.BETTING;
		this.totalBet = 0;
		this.tickTime = 0f;
		// Called after bettingPlayer is set so that the choices belong to the first bettor.
		this.setBettingChoices();
	}

	// Clears the played cards and reinits the deck
	private void erasePlayedCards()
	{
		for(int i = 0; i < this.playerList.size(); i++)
		{
			this.playerList.get(i).playedCard = null;
		}
		// The deck is reset together with the played cards, so every caller of this method also
		// resets the deck.
		this.deck.reInitDeck();
	}

	// Clears the cards in the players' hands
	private void erasePlayersCards()
	{
		for(int i = 0; i < this.playerList.size(); i++)
		{
			this.playerList.get(i).cards.clear();
		}
	}

	// Update players points when a tour is over
	private void updatePlayerPoints()
	{
		for(int i = 0; i < this.playerList.size(); i++)
		{
			Log.i("Player", "Update points of player [" + i + "].");
			// The value returned by updatePoints is compared with maxPoints; one player reaching
			// it is enough to end the game once the round is scored.
			if(this.playerList.get(i).updatePoints() >= this.gameRules.maxPoints)
			{
				this.hasALoser = true;
			}
		}
	}

	// Update who's got who
	private void updatePlayerGot()
	{
		// The player holding the highest card of the trick, as set in makePlay, takes the trick.
		this.playerList.get(this.gotPlayer).got = this.playerList.get(this.gotPlayer).got + 1;
	}

	// Fill the bettingChoices list with the list of bets allowed to the player
	private void setBettingChoices()
	{
		this.playerList.get(this.bettingPlayer).bettingChoices.clear();
		this.bettingChoices.clear();

		// When the dealer is the one betting, the bet that would make the total equal the cards
		// dealt is left out. For example, with 5 cards dealt and 3 already bet, the choices are 0,
		// 1, 3, 4 and 5. If totalBet already exceeds the cards dealt, no bet is excluded.
		if(this.isLastPlayerBetting())
		{
			for(int i = 0; i <= this.nbCardsPlayerDeal; i++)
			{
				if(this.totalBet + i != this.nbCardsPlayerDeal)
				{
					this.bettingChoices.add(Integer.valueOf(i));
				}
			}
		}
		else
		{
			for(int i = 0; i <= this.nbCardsPlayerDeal; i++)
			{
				this.bettingChoices.add(Integer.valueOf(i));
			}
		}

		// The same choices are copied into the bettor's own list so they can be read from that
		// player.
		this.playerList.get(this.bettingPlayer).bettingChoices.addAll(this.bettingChoices);
	}

	/**
	 * Asks BetAndPlayManager for the IA's card given hands, bets and the round's played cards,
	 * takes it from the hand, and records the play. A failed removal is only logged, and the card
	 * is still played.
	 */
	private void makeItPlay()
	{
		this.playerList.get(this.playingPlayer).playedCard =
				BetAndPlayManager.INSTANCE.getBestCard(
														this.playerList,
														this.nbCardsPlayerDeal,
														this.nbCardsPlayerLeft,
														this.gameRules.IALevel,
														this.gameRules.grosPectsMode,
														this.playingPlayer,
														this.firstPlayerToPlay,
														this.totalBet,
														false,
														this.playedCards);

		if(!this.playerList.get(this.playingPlayer).cards.remove(this.playerList.get(this.playingPlayer).playedCard))
		{
			Log.e("CardGame", "Card [" + this.playerList.get(this.playingPlayer).playedCard + "] was not removed from players cards");
		}
		Log.i("CardGame", "makeItPlay played [" + this.playerList.get(this.playingPlayer).playedCard + "]");

		this.makePlay(this.playerList.get(this.playingPlayer).playedCard.value);
	}

	/**
	 * Last-round version: the card is not removed from a hand, because dealLast puts it straight
	 * into playedCard.
	 */
	public void makeItLastPlay()
	{
		this.playerList.get(this.playingPlayer).playedCard =
				BetAndPlayManager.INSTANCE.getBestCard(
														this.playerList,
														this.nbCardsPlayerDeal,
														this.nbCardsPlayerLeft,
														this.gameRules.IALevel,
														this.gameRules.grosPectsMode,
														this.playingPlayer,
														this.firstPlayerToPlay,
														this.totalBet,
														true,
														this.playedCards);

		this.makePlay(this.playerList.get(this.playingPlayer).playedCard.value);
	}

	/*
	 * Code to manage the Human Play.
	 * A card without value (joker) is not played until its value is chosen
	 */
	private void setHumainPlay(final Card playedCard, final boolean isLastTour)
	{
		// When the card has no value (an unchosen joker), it is stored but not played, so the
		// player stays PLAYING and the machine keeps waiting for another call. In the last round
		// the card is not removed from the hand, because it never entered it.
		this.playerList.get(this.playingPlayer).playedCard = playedCard;

		if(!isLastTour)
		{
			this.playerList.get(this.playingPlayer).cards.remove(this.playerList.get(this.playingPlayer).playedCard);
		}

		if(playedCard.value != null)
		{
			Log.d("Play", "-- human has played : [" + playedCard.value + "].");
			this.makePlay(playedCard.value);
		}
	}

	/**
	 * Common code to manage the play
	 * 
	 * @param valuePlayed the value of the played card
	 */
	private void makePlay(final int valuePlayed)
	{
		// Only a strictly higher value takes the trick, so on a tie the earlier player keeps it;
		// for example, for plays 5, 7, 7 the first 7 wins.
		if(valuePlayed > this.maxPlayedCardValue)
		{
			this.gotPlayer = this.playingPlayer;
			this.maxPlayedCardValue = valuePlayed;
		}

		// Marking the player PLAYED lets the next step pass the turn or close the trick; resetting
		// tickTime gives the next IA its full delay.
		this.playedCards.add(this.playerList.get(this.playingPlayer).playedCard);
		this.playerList.get(this.playingPlayer).state = PlayerStateEnum.PLAYED;
		this.tickTime = 0f;
	}

	// True if the last player is betting, used to implement the rule of don't borrow a bet
	private boolean isLastPlayerBetting()
	{
		// The dealer is the last to bet, so the dealer being in BETTING means the final bet of the
		// round is being made.
		return PlayerStateEnum.BETTING.equals(this.playerList.get(this.dealer).state);
	}

	private boolean lastPlayerHasBet()
	{
		return PlayerStateEnum.BET.equals(this.playerList.get(this.dealer).state);
	}

	private boolean lastPlayerHasPlayed()
	{
		// The last seat in play order is the one just before the leader; for example, with 4
		// players and leader 2, (2 + 4 − 1) % 4 = 1.
		return PlayerStateEnum.PLAYED.equals(this.playerList.get((this.firstPlayerToPlay + this.playerList.size() - 1) % this.playerList.size()).state);
	}

	// This method must come after the setBettingChoices
	private void makeItBet(final boolean lastTour)
	{
		// The flag tells BetAndPlayManager whether this is the one-card round; the dealer and
		// totalBet are passed so that it can take the dealer rule into account.
		final int bet =
				BetAndPlayManager.INSTANCE.getBestBet(
														this.playerList,
														this.nbCardsPlayerDeal,
														this.gameRules.IALevel,
														this.bettingPlayer,
														this.dealer,
														this.totalBet,
														lastTour);
		this.makeBet(bet);
	}

	// Records the bet of the betting player
	private void makeBet(final int bet)
	{
		// got is reset here so that it counts only this round's tricks, and totalBet grows with
		// each bet to feed the dealer rule.
		this.playerList.get(this.bettingPlayer).bet = bet;
		this.playerList.get(this.bettingPlayer).got = 0;
		this.totalBet += bet;

		this.tickTime = 0f;
		this.playerList.get(this.bettingPlayer).state = PlayerStateEnum.BET;
	}

	/**
	 * Human bets go through the same makeBet path as IA bets, so totals and turn order advance in
	 * the same way.
	 */
	private void setHumanBet(final int aBet)
	{
		this.makeBet(aBet);
	}

	private void deal()
	{
		// After a shuffle each player takes a contiguous block; for example, with 3 cards each,
		// player 1 gets deck positions 3, 4 and 5.
		this.deck.shuffleDeck();

		// On distribue aux joueurs
		for(int j = 0; j < this.gameRules.nbPlayers; j++)
		{
			for(int i = 0; i < this.nbCardsPlayerDeal; i++)
			{
				this.playerList.get(j).cards.add(this.deck.deck.get((this.nbCardsPlayerDeal * j) + i));
			}
		}
	}

	private void dealLast()
	{
		this.deck.shuffleDeck();

		// On distribue aux joueurs
		for(int j = 0; j < this.gameRules.nbPlayers; j++)
		{
			this.playerList.get(j).playedCard = this.deck.deck.get(j); // On met les cartes directement comme "playedCard" histoire de s'économiser un attribut.
		}
	}

	private boolean isHumanPlayerInAction()
	{
		return this.playerList.get(0).isInAction();
	}

	private void makeThemWaiting()
	{
		// Loops over gameRules.nbPlayers rather than the list size.
		for(int i = 0; i < this.gameRules.nbPlayers; i++)
		{
			this.playerList.get(i).state = PlayerStateEnum.WAITING;
		}
	}

	@Override
	public CardGameStateEnum getCardGameState()
	{
		return this.state;
	}

	@Override
	public GameRules getGameRules()
	{
		return this.gameRules;
	}

	@Override
	public List<Player> getPlayerList()
	{
		return this.playerList;
	}

	@Override
	public List<Player> getUpToDatePlayerList()
	{
		// Ranks are recomputed before the list is returned, unless no player list exists yet.
		if (this.playerList != null)
		{
			this.updatePlayersRank();
		}
		return this.playerList;
	}

	/**
	 * Update player rank
	 */
	private void updatePlayersRank()
	{
		if (this.playersOrdering != null)
		{
			// Sort the list to have the good order
			Collections.sort(this.playersOrdering);

			// Update the players info
			for (int i = 0; i < this.playerList.size(); i++)
			{
				this.playerList.get(i).rank = PlayerOrdering.getPositionFromIndex(this.playersOrdering, i);
			}
		}
	}

	@Override
	public List<Player> getIAPlayerList()
	{
		// Keeps IA players in seat order; the capacity leaves out the single human.
		final List<Player> iaPlayerList = new ArrayList<Player>(this.playerList.size() - 1);
		for(final Player p : this.playerList)
		{
			if(PlayerTypeEnum.IA.equals(p.type))
			{
				iaPlayerList.add(p);
			}
		}

		return iaPlayerList;
	}

	@Override
	public Player getHumanPlayer()
	{
		return this.playerList.get(0);
	}

	@Override
	public void bet(final int bet)
	{
		this.setHumanBet(bet);
	}

	@Override
	public void playCard(final Card card, final boolean isLastTour)
	{
		this.setHumainPlay(card, isLastTour);
	}

	@Override
	public boolean updateCardGame()
	{
		return this.gameStateMachine();
	}

	@Override
	public void setGameRules(final GameRules gameRules)
	{
		this.gameRules = gameRules;
		// The human goes at index 0 and the IA players follow in order, which later code relies on
		// (getHumanPlayer, isHumanPlayerInAction, saveScore).
		this.playerList = new ArrayList<Player>(gameRules.nbPlayers);
		this.playerList.add(new Player(PlayerTypeEnum.HUMAN, Settings.humanName));

		for(int i = 0; i < gameRules.nbIAPlayers; i++)
		{
			this.playerList.add(new Player(PlayerTypeEnum.IA, Utils.INSTANCE.getNameForIA(i, gameRules.kingMode, gameRules.iAKingId)));
		}

		// The ranking list is built from this new player list so that the ranks follow these
		// players.
		this.playersOrdering = PlayerOrdering.initPlayersOrdering(this.playerList, this.gameRules.IALevel);
	}

	@Override
	public void pauseGame()
	{
		// Saves the running state so that resumeGame can return to it.
		this.previousState = this.state;
		this.state = CardGameStateEnum.PAUSED;
		Log.i("CardGame", "Game paused, previous state : [" + this.previousState + "], state [" + this.state + "]");
	}

	@Override
	public void resumeGame()
	{
		Log.i("CardGame", "resumeGame before : previousState [" + this.previousState + "], state [" + this.state + "]");
		// Restores the saved state, except when none was saved or the current state is STARTING,
		// in which case the game starts again from STARTING.
		if(this.previousState != null && !CardGameStateEnum.STARTING.equals(this.state))
		{
			this.state = this.previousState;
			this.previousState = null;
		}
		else
		{
			this.state = CardGameStateEnum.STARTING;
			this.previousState = null;
		}
		Log.i("CardGame", "resumeGame after : previousState [" + this.previousState + "], state [" + this.state + "]");
	}

	@Override
	public boolean isWaitingForHumanAction()
	{
		return this.isHumanPlayerInAction();
	}

	@Override
	public void initCardGame()
	{
		this.initTheGame();
	}

	@Override
	public Integer getPlayerPlaying()
	{
		// Gives the index only during a play phase, and null otherwise, so callers can tell
		// whether anyone is playing.
		return (CardGameStateEnum.PLAYING.equals(this.state) || CardGameStateEnum.PLAYING_LAST.equals(this.state)) ? this.playingPlayer : null;
	}

	@Override
	public Integer getPlayerBetting()
	{
		// Same as getPlayerPlaying, but for the betting phases.
		return (CardGameStateEnum.BETTING.equals(this.state) || CardGameStateEnum.BETTING_LAST.equals(this.state)) ? this.bettingPlayer : null;
	}

	public CardGameStateEnum getState()
	{
		return this.state;
	}

	public void setState(final CardGameStateEnum state)
	{
		this.state = state;
	}

	public CardGameStateEnum getPreviousState()
	{
		return this.previousState;
	}

	public void setPreviousState(final CardGameStateEnum previousState)
	{
		this.previousState = previousState;
	}

	public int getGameTour()
	{
		return this.gameTour;
	}

	public void setGameTour(final int gameTour)
	{
		this.gameTour = gameTour;
	}

	public boolean isHasALoser()
	{
		return this.hasALoser;
	}

	public void setHasALoser(final boolean hasALoser)
	{
		this.hasALoser = hasALoser;
	}

	public int getDealer()
	{
		return this.dealer;
	}

	public void setDealer(final int dealer)
	{
		this.dealer = dealer;
	}

	public int getBettingPlayer()
	{
		return this.bettingPlayer;
	}

	public void setBettingPlayer(final int bettingPlayer)
	{
		this.bettingPlayer = bettingPlayer;
	}

	public int getPlayingPlayer()
	{
		return this.playingPlayer;
	}

	public void setPlayingPlayer(final int playingPlayer)
	{
		this.playingPlayer = playingPlayer;
	}

	public int getFirstPlayerToPlay()
	{
		return this.firstPlayerToPlay;
	}

	public void setFirstPlayerToPlay(final int firstPlayerToPlay)
	{
		this.firstPlayerToPlay = firstPlayerToPlay;
	}

	public int getNbCardsPlayerDeal()
	{
		return this.nbCardsPlayerDeal;
	}

	public void setNbCardsPlayerDeal(final int nbCardsPlayerDeal)
	{
		this.nbCardsPlayerDeal = nbCardsPlayerDeal;
	}

	public int getNbCardsPlayerLeft()
	{
		return this.nbCardsPlayerLeft;
	}

	public void setNbCardsPlayerLeft(final int nbCardsPlayerLeft)
	{
		this.nbCardsPlayerLeft = nbCardsPlayerLeft;
	}

	public int getMaxPlayedCardValue()
	{
		return this.maxPlayedCardValue;
	}

	public void setMaxPlayedCardValue(final int maxPlayedCardValue)
	{
		this.maxPlayedCardValue = maxPlayedCardValue;
	}

	public int getGotPlayer()
	{
		return this.gotPlayer;
	}

	public void setGotPlayer(final int gotPlayer)
	{
		this.gotPlayer = gotPlayer;
	}

	public int getTotalBet()
	{
		return this.totalBet;
	}

	public void setTotalBet(final int totalBet)
	{
		this.totalBet = totalBet;
	}

	public void setPlayerList(final List<Player> playerList)
	{
		this.playerList = playerList;
		// Needs gameRules to be set already, because IALevel is read here.
		this.playersOrdering = PlayerOrdering.initPlayersOrdering(this.playerList, this.gameRules.IALevel);
	}

	public List<Card> getPlayedCards()
	{
		return this.playedCards;
	}

	public void setPlayedCards(final List<Card> playedCards)
	{
		this.playedCards = playedCards;
	}

	public LocalScore getLocalScore()
	{
		return this.localScore;
	}

	public void setLocalScore(final LocalScore localScore)
	{
		this.localScore = localScore;
	}

	@Override
	public LocalScore getUpToDateLocalScore()
	{
		// Null until the FINISHING state has saved the score.
		return this.localScore;
	}

	@Override
	public void setContext(final Context context)
	{
		this.context = context;
	}

}
