package com.melnovio.djul.android.games.enculette.game.manager;

import android.util.Log;

import com.melnovio.djul.android.games.enculette.game.beans.Card;
import com.melnovio.djul.android.games.enculette.game.beans.Deck;
import com.melnovio.djul.android.games.enculette.game.beans.Player;
import com.melnovio.djul.android.games.enculette.game.constants.CardTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * This is a single-instance enum. Its only state is the Random shared by every bet and play
 * decision.
 */
public enum BetAndPlayManager {

  INSTANCE;

  private Random rand = new Random();

  /**
   * Retourne la position du joueur quand bet
   * @param index
   * @param first
   * @param nbPlayers
   * @return
   */
  private int getBettingPosition(int index, int first, int nbPlayers) {
    // Betting order starts with the player after `first`, so `first` itself bets last. For
    // example, with 4 players and first 1, index 2 gives 0 and index 1 gives 3. Both indexes must
    // lie in [0, nbPlayers) to keep the result non-negative.
    return (index - first - 1 + nbPlayers) % nbPlayers;
  }

  /**
   * Retourne la position du player quand il joue
   * @param index
   * @param first
   * @param nbPlayers
   * @return
   */
  private int getPlayingPosition(int index, int first, int nbPlayers) {
    // Playing order starts at `first` itself. For example, with 4 players and first 3, index 3
    // gives 0, index 0 gives 1 and index 2 gives 3.
    return (index - first + nbPlayers) % nbPlayers;
  }

  /***
   * Retourne vrai si un des joueurs qui jouent apres moi n'a pas encore fait tous ses plis,
   * c'est a dire que son "got" est inferieur a son "bet"
   *
   * @param playerList
   * @param playingPlayerIndex
   * @param firstPlayingPlayerIndex
   * @return
   */
  private boolean someoneWantsToTakeAfterMe(List<Player> playerList, int playingPlayerIndex,
      int firstPlayingPlayerIndex) {
    // Only players whose playing position comes after mine in this trick are checked. The loop
    // does not stop at the first match, so every such player gets logged.
    boolean result = false;
    final int nbPlayers = playerList.size();
    final int myPlayerPosition = getPlayingPosition(playingPlayerIndex, firstPlayingPlayerIndex,
        nbPlayers);

    // Starting at 1 skips my own seat, and the modulo wraps so each other player is visited once.
    for (int i = 1; i < nbPlayers; i++) {
      final int nextPlayerIndex = (playingPlayerIndex + i) % nbPlayers;
      int playerPosition = getPlayingPosition(nextPlayerIndex, firstPlayingPlayerIndex, nbPlayers);
      if (playerPosition > myPlayerPosition) {
        final Player nextPlayer = playerList.get(nextPlayerIndex);
        if (nextPlayer.got < nextPlayer.bet) {
          result = true;
          Log.d("Bet",
              "player : [" + nextPlayer.name + "]\n" + "still wants to take after me \n" + "]."
              );
        }
      }
    }

    return result;
  }

  /**
   * This returns one value from bettingPlayer.bettingChoices. On the last tour it aims for 0 or 1
   * from the other players' played cards, which must all be non-null. Otherwise IALevel 0 counts
   * the cards at or over takingCard, positive levels run the staged estimate below, and a negative
   * level picks a random choice.
   */
  public int getBestBet(List<Player> playerList, int nbCardsDealed, int IALevel,
      int bettingPlayerIndex,
      int firstBettingPlayerIndex, int totalBet, boolean lastTour) {
    final int result;
    // The Deck is built here only to read its size for the thresholds.
    final Deck deck = new Deck();

    int tmpBet;

    final int middleTakingCard = getMiddleTakingCard(playerList.size(), deck);
    // This is two below middleTakingCard (16 gives 14). It is used only by the increase stage for
    // the first bettor.
    final int middleTakingCardSafety = middleTakingCard - 2;
    final int middleNoTakingCard = getMiddleNoTakingCard(playerList.size(), deck);
    final int takingCard = getTakingCard(nbCardsDealed);

    // The threshold is inclusive: cards of value 19 and up count as hard to give.
    int minCardHardToGive = 19;

    final Player bettingPlayer = playerList.get(bettingPlayerIndex);

    Log.d("Bet",
        "----- getBestBet : \n"
        + "nb players : [" + playerList.size() + "], nbCardsDealed : [" + nbCardsDealed + "]\n"
        + "bettingPlayer : [" + bettingPlayer.name + "]\n"
        + "IALevel : [" + IALevel + "], middleTakingCard [" + middleTakingCard + "]\n"
        + ", takingCard : [" + takingCard + "], middleNoTakingCard : [" + middleNoTakingCard + "]"
        + ".");
    if (lastTour) {
      Log.d("Bet", "-- Last tour.");

      // Je regarde les cartes des autres joueurs mais pas les miennes
      List<Card> otherPlayersPlayedCards = new ArrayList<Card>();
      int nbPlayerThatThinkTheyCouldTakeExceptHuman = 0;
      Boolean someoneWantsToTakeWithJoker = false;

      for (int i = 0; i < playerList.size(); i++) {
        // The betting player is skipped by equals, not by index.
        if (!playerList.get(i).equals(bettingPlayer)) {
          otherPlayersPlayedCards.add(playerList.get(i).playedCard);
          if (playerList.get(i).bet != null) {
            switch (playerList.get(i).bet) {
              case 1: // want to take
                // A bet of 1 from player 0 is not counted, matching "except human" in the log.
                if (i != 0) {
                  nbPlayerThatThinkTheyCouldTakeExceptHuman++;
                }
                break;

              default:
                break;
            }
          }

          // Only the joker holder's bet changes the flag: a bet of 0 clears it, a bet of 1 sets
          // it, and other bets leave it unchanged.
          if (CardTypeEnum.JOKER.equals(playerList.get(i).playedCard.cardType)
              && playerList.get(i).bet != null) {
            switch (playerList.get(i).bet) {
              case 0: // don't want to take
                someoneWantsToTakeWithJoker = false;
                break;
              case 1: // want to take
                someoneWantsToTakeWithJoker = true;
                break;

              default:
                break;
            }
          }
        }
      }

      Log.d("Bet",
          "-- I can see other players cards but not mine : \n" + otherPlayersPlayedCards + ".");

      if (Boolean.TRUE.equals(someoneWantsToTakeWithJoker)) {
        Log.d("Bet", "-- Someone wants to take with Joker");
        tmpBet = 0;
      } else {

        // In this branch the flag is false, so the joker is never counted among the other players'
        // cards.
        final int nbCardsOtherPlayersThatCouldTake =
            getNbCardsOverCardValue(otherPlayersPlayedCards, middleTakingCard,
                (someoneWantsToTakeWithJoker == null || Boolean.TRUE.equals(someoneWantsToTakeWithJoker)));

        // This counts the other players minus those whose card reaches middleNoTakingCard. A value
        // below playerList.size() - 1 means at least one other card reaches it.
        int nbCardsOtherPlayersThatCouldNotTake =
            playerList.size() - 1 - getNbCardsOverCardValue(otherPlayersPlayedCards,
                middleNoTakingCard,
                (someoneWantsToTakeWithJoker == null || Boolean.TRUE.equals(someoneWantsToTakeWithJoker)));

        // Betting 0 here needs level 2 or higher, at least one player other than player 0 who bet
        // 1, and at least one other card at or over middleNoTakingCard.
        if (IALevel > 1 && nbPlayerThatThinkTheyCouldTakeExceptHuman > 0
            && nbCardsOtherPlayersThatCouldNotTake < playerList.size() - 1) {
          Log.d("Bet", "-- [" + nbCardsOtherPlayersThatCouldNotTake + "] players certainly won't take"
              +
              " and [" + nbPlayerThatThinkTheyCouldTakeExceptHuman + "] other players except human "
              + "player think they will take, so I don't");
          tmpBet = 0;
        } else {
          Log.d("Bet", "-- I think " + nbCardsOtherPlayersThatCouldTake + " players could take"
              + " because they have over [" + middleTakingCard + "].");

          // Any other card at or over middleTakingCard makes this player bet 0.
          if (nbCardsOtherPlayersThatCouldTake > 0) {
            tmpBet = 0;
          } else {
            // if no one can take, I take
            tmpBet = 1;
          }
        }
      }

      // Je choisis le pari possible le plus proche de tmpBet
      result = getBestBetFromTmpBet(bettingPlayer.bettingChoices, tmpBet, false, false, false);

    } else {
      Log.d("Bet", "-- Not last tour.");
      if (IALevel == 0) {
        // Je calcule avec la carte la plus haute

        int nbCardsOverTakingCard = getNbCardsOverCardValue(bettingPlayer.cards, takingCard, true);

        // The joker counts here, so holding it adds one to the bet.
        tmpBet = nbCardsOverTakingCard;

        result = getBestBetFromTmpBet(bettingPlayer.bettingChoices, tmpBet, false, false, false);
      } else if (IALevel > 0) {
        // ----- Pour les niveaux d'IA superieurs

        // Je calcule combien de cartes je peux prendre
        final int nbCardsOverMiddleTakingCard =
            getNbCardsOverCardValue(bettingPlayer.cards, middleTakingCard, false);

        final int nbCardsOverMiddleTakingCardSafety =
            getNbCardsOverCardValue(bettingPlayer.cards, middleTakingCardSafety, false);

        final int nbCardsOverTakingCard =
            getNbCardsOverCardValue(bettingPlayer.cards, takingCard, false);

        final int nbCardsHardToGive =
            getNbCardsOverCardValue(bettingPlayer.cards, minCardHardToGive, false);

        // This is how many of the first rounds the hand can cover with low cards (see
        // getNbCardsForLowRounds).
        final int nbCardsForLowRounds =
            getNbCardsForLowRounds(bettingPlayer.cards, playerList.size());

        // Unlike the taking counts above, this one counts the joker as a low card.
        final int nbCardsUnderMiddleNoTakingCard =
            getNbCardsUnderCardValue(bettingPlayer.cards, middleNoTakingCard, true);

        // premiere estimation : les cartes moyennes prenantes

        tmpBet = nbCardsOverMiddleTakingCard;

        Log.i("Bet",
            "-- first guess, maybe we can do better, tmpBet : [" + tmpBet + "]\n");

        // Betting position 0 is the player just after firstBettingPlayerIndex.
        final int bettingPosition = getBettingPosition(bettingPlayerIndex, firstBettingPlayerIndex,
            playerList.size());

        // indique comment tmpBet a ete ajuste
        boolean hadToDecrease = false;
        // With hadToDecrease above, these flags make the stages below exclusive: once one stage
        // changes tmpBet, the later stages are skipped. getBestBetFromTmpBet also reads them to
        // break ties.
        boolean hadToIncrease = false;
        boolean canIncrease = false;

        // decrease tmpBet if we feel not taking cards
        if (!hadToDecrease && !hadToIncrease) {
          // The decrease stage needs level 3 or higher, a seat other than the first bettor, and a
          // first guess larger than the count of cards at or over takingCard.
          if (IALevel > 2 && bettingPosition > 0 && (tmpBet > 0) &&
              (tmpBet > nbCardsOverTakingCard)
              ) {

            Log.i("Bet",
                "-- maybe we can bet less because we don't have many cards hard to give, "
                + "bettingPosition > 0 : [" + (bettingPosition > 0) + "]\n"
                + "tmpBet : [" + tmpBet + "]\n"
                + "nbCardsHardToGive : [" + nbCardsHardToGive + "]\n"
                );

            // First case: the bet exceeds what the hand can give after the others' bets and the
            // hard cards. For example, 5 cards, totalBet 2 and 1 hard card leave 2, so a tmpBet of
            // 3 is over it.
            if (tmpBet > (bettingPlayer.cards.size() - totalBet - nbCardsHardToGive)
                && ((bettingPlayer.cards.size() > 2 && nbCardsForLowRounds > 0) ||
                (bettingPlayer.cards.size() <= 2))
                ) {
              Log.i("Bet",
                  "--  we can bet less because we don't have many cards hard to give and other"
                  + " players want to take, and tmpBet [ " + tmpBet + " ]"
                  + "> (bettingPlayer.cards.size() - totalBet - nbCardsHardToGive) [ "
                  + (bettingPlayer.cards.size() - totalBet - nbCardsHardToGive)
                  + "((bettingPlayer.cards.size() > 2 && nbCardsForLowRounds>0) || (bettingPlayer"
                  + ".cards.size() <= 2)) [ "
                  + ((bettingPlayer.cards.size() > 2 && nbCardsForLowRounds > 0) ||
                  (bettingPlayer.cards.size() <= 2))
                  + " ]"
                  + "\n");

              // This lowers the bet by one but never below nbCardsHardToGive. tmpBet 3 with 1 hard
              // card becomes 2. tmpBet 2 with 2 hard cards stays 2, yet the decrease flag is still
              // set.
              tmpBet = tmpBet - 1 > nbCardsHardToGive ? tmpBet - 1 : nbCardsHardToGive;

              Log.i("Bet", "--  tmpBet [ " + tmpBet + " ]"
                  + "has been decreased \n");

              hadToDecrease = true;

            } else if (totalBet >= (nbCardsOverMiddleTakingCard - nbCardsOverTakingCard)
                && nbCardsForLowRounds >= (bettingPlayer.cards.size() - totalBet -
                nbCardsOverTakingCard)
                ) {

              Log.i("Bet",
                  "--  we can bet less because we don't have many cards hard to give, and [ "
                      + "(totalBet >= (nbCardsOverMiddleTakingCard - nbCardsOverTakingCard)) && "
                      + "(nbCardsForLowRounds >= (bettingPlayer.cards.size() - totalBet - "
                      + "nbCardsOverTakingCard))"
                      + " ]\n"
              );

              // Second case: the others' bets cover the gap between the two counts, and the
              // low-round cards cover the rest of the hand, so only the strong cards are bet.
              tmpBet = nbCardsOverTakingCard;

              hadToDecrease = true;

            } else if ((bettingPlayer.cards.size() - nbCardsHardToGive) == nbCardsForLowRounds
                ) {
              Log.i("Bet",
                  "--  we can bet less because we don't have many cards hard to give, and [ "
                      + "(bettingPlayer.cards.size() - nbCardsHardToGive) == nbCardsForLowRounds "
                      + "]\n"
              );

              // Third case: every card that is not hard to give fits in the low rounds, so only
              // the hard cards are bet.
              tmpBet = nbCardsHardToGive;

              hadToDecrease = true;
            } else {
              Log.i("Bet", "-- actually we can not bet less "
                  + "even if we don't have many cards hard to give \n");
            }
          } else {
            Log.i("Bet", "-- we can not bet less because : " +
                "bettingPosition > 0 : [" + (bettingPosition > 0) + "]\n"
                    + "(tmpBet > 0) : [" + (tmpBet > 0) + "]\n"
                    + "(tmpBet > nbCardsOverTakingCard) : [" + (tmpBet > nbCardsOverTakingCard)
                    + "]\n");
          }
        }

        if (!hadToDecrease && !hadToIncrease) {
          // increase tmpBet if we feel not being taken
          if (IALevel > 2 && tmpBet == 0 &&
              (nbCardsForLowRounds == 0)
              ) {
            // The increase stage applies only at level 3 or higher, with an estimate of 0 and no
            // low-round card. The bet then rises only for the first bettor with no card at or
            // under middleNoTakingCard and at least one card at or over the safety value.
            Log.i("Bet",
                "-- maybe we should bet more because we have chances to get caught : " +
                    "bettingPosition  : [" + bettingPosition + "]\n" +
                    "(tmpBet == 0) : [" + (tmpBet == 0) + "]\n" +
                    "(nbCardsForLowRounds == 0) : [" + (nbCardsForLowRounds == 0) + "]\n"
            );

            if (bettingPosition == 0 &&
                nbCardsUnderMiddleNoTakingCard == 0 &&
                nbCardsOverMiddleTakingCardSafety > 0) {

              Log.i("Bet",
                  "-- we should bet more, bettingPosition == 0 : [" + (bettingPosition == 0) + "]\n" +
                      "nbCardsUnderMiddleNoTakingCard == 0 : [" + (nbCardsUnderMiddleNoTakingCard
                      == 0) + "]\n" +
                      "nbCardsOverMiddleTakingCardSafety > 0 : [" + (nbCardsOverMiddleTakingCardSafety > 0) + "]\n"
              );

              tmpBet = tmpBet + 1;
              hadToIncrease = true;
            } else {
              Log.i("Bet",
                  "-- actually we should not bet more even we have chances to get caught \n"
              );
            }

          } else {
            Log.i("Bet",
                "-- we should not bet more because we have chances not to get caught : " +
                    "bettingPosition  : [" + bettingPosition + "]\n" +
                    "(tmpBet == 0) : [" + (tmpBet == 0) + "]\n" +
                    "(nbCardsForLowRounds == 0) : [" + (nbCardsForLowRounds == 0) + "]\n");
          }
        }

        if (!hadToDecrease && !hadToIncrease) {
          // increase tmpBet if it is forecasted that we will take the last card on the last rounds
          if (IALevel > 2 && tmpBet < bettingPlayer.cards.size()) {
            // These thresholds fall as the hand grows: 5 cards give 18, 17 and 16. The joker
            // counts in all three, so when a count equals the hand size, every card clears that
            // threshold.
            final int absoluteNbTakingCards =
                getNbCardsOverCardValue(bettingPlayer.cards, 22 - bettingPlayer.cards.size() + 1,
                    true);
            final int absoluteNbTakingCardsMinus1 =
                getNbCardsOverCardValue(bettingPlayer.cards, 22 - bettingPlayer.cards.size()
                    , true);
            final int absoluteNbTakingCardsMinus2 =
                getNbCardsOverCardValue(bettingPlayer.cards, 22 - bettingPlayer.cards.size() - 1
                    , true);

            final boolean hasTheJoker = hasTheJoker(bettingPlayer.cards);

            if (hasTheJoker) {
              Log.i("Bet", "-- maybe we can bet more because we have the joker \n");
              // Each joker case bets the whole hand. The looser thresholds also demand a later
              // betting position, and the loosest requires the last bettor.
              if (absoluteNbTakingCards == bettingPlayer.cards.size()) {
                Log.i("Bet",
                    "-- we can bet more because we have the joker \n "
                    + "and absoluteNbTakingCards == bettingPlayer.cards.size()");

                tmpBet = bettingPlayer.cards.size();
                hadToIncrease = true;
              } else if (absoluteNbTakingCardsMinus1 == bettingPlayer.cards.size()
                  && bettingPosition > 0) {
                Log.i("Bet",
                    "-- we can bet more because we have the joker \n "
                        + "and (absoluteNbTakingCardsMinus1 == bettingPlayer.cards.size()) && "
                        + "bettingPosition > 0");
                tmpBet = bettingPlayer.cards.size();
                hadToIncrease = true;
              } else if (absoluteNbTakingCardsMinus2 == bettingPlayer.cards.size() &&
                  bettingPosition == (playerList.size() - 1)) {
                Log.i("Bet",
                    "-- we can bet more because we have the joker \n "
                        + "and (absoluteNbTakingCardsMinus2 == bettingPlayer.cards.size()) "
                        + "&& (bettingPosition == (playerList.size() - 1))");
                tmpBet = bettingPlayer.cards.size();
                hadToIncrease = true;
              } else if (absoluteNbTakingCards == (bettingPlayer.cards.size() - 1) &&
                  nbCardsOverMiddleTakingCard == bettingPlayer.cards.size() &&
                  bettingPosition == (playerList.size() - 1)) {
                Log.i("Bet",
                    "-- we can bet more because we have the joker \n "
                        + "and (absoluteNbTakingCards == (bettingPlayer.cards.size() - 1)) "
                        + "&& (nbCardsOverMiddleTakingCard == bettingPlayer.cards.size()) "
                        + "&& (bettingPosition == (playerList.size() - 1))");
                tmpBet = bettingPlayer.cards.size();
                hadToIncrease = true;
              } else if (tmpBet == nbCardsHardToGive) {
                // canIncrease lets getBestBetFromTmpBet prefer tmpBet + 1 when tmpBet itself is
                // not offered.
                canIncrease = true;
                Log.i("Bet",
                    "-- we don't bet more even if we have the joker but we certainly can increase \n");
              } else {
                Log.i("Bet", "-- we don't bet more even if we have the joker \n");
              }
            } else {
              Log.i("Bet", "-- we can not bet more because we don't have the joker \n");
            }
          } else {
            Log.i("Bet",
                "-- we can not bet more because tmpBet >= bettingPlayer" +
                    ".cards.size() \n");
          }
        }

        if (!hadToDecrease && !hadToIncrease) {
          // or else, decrease tmpBet
          if (IALevel > 1 && bettingPosition > 0 && tmpBet > 0 &&
              nbCardsOverTakingCard < tmpBet &&
              (tmpBet + totalBet) > nbCardsDealed) {

            // The final decrease needs level 2 or higher and combined bets above the cards dealt,
            // e.g. tmpBet 2 plus totalBet 4 against 5 cards dealt. It lowers the bet by exactly
            // one.
            Log.i("Bet",
                "getBestBet, tmpBet has to decrease : \n"
                + "bettingPosition > 0 : [" + (bettingPosition > 0) + "]\n"
                + "tmpBet > 0 : [" + (tmpBet > 0) + "]\n"
                + "nbCardsOverTakingCard < tmpBet : [" + (nbCardsOverTakingCard < tmpBet) + "]\n"
                + "(tmpBet + totalBet) > nbCardsDealed : [" + ((tmpBet + totalBet) > nbCardsDealed) + "]\n"
                + "IALevel > 1 : [" + (IALevel > 1) + "].");
            tmpBet--;

            hadToDecrease = true;
          } else {
            Log.d("Bet",
                "getBestBet, tmpBet does not have to decrease : \n"
                + "bettingPosition > 0 : [" + (bettingPosition > 0) + "]\n"
                + "tmpBet > 0 : [" + (tmpBet > 0) + "]\n"
                + "nbCardsOverTakingCard < tmpBet : [" + (nbCardsOverTakingCard < tmpBet) + "]\n"
                + "(tmpBet + totalBet) > nbCardsDealed : [" + ((tmpBet + totalBet) > nbCardsDealed)
                + "]\n"
                + "IALevel : [" + IALevel + "].");
            hadToDecrease = false;
          }

        }

        // Je choisis le paris le plus proche de ma strategie
        result =
            getBestBetFromTmpBet(bettingPlayer.bettingChoices, tmpBet, hadToDecrease, hadToIncrease
                , canIncrease);

      } else {
        // ----- Pas d'IA
        Log.w("Bet", "getBestBet unknown IA Level");
        // bettingChoices must be non-empty, since Random.nextInt rejects 0.
        result =
            bettingPlayer.bettingChoices.get(rand.nextInt(bettingPlayer.bettingChoices.size()));
      }
    }

    Log.i("Bet",
        "----- getBestBet, eventually player [" + bettingPlayer.name + "] bets  [" + result + "]");

    return result;
  }

  /**
   * Je calcule le pari qui est le plus proche de mon estimation de cartes que je peux prendre
   *
   * @param bettingChoices
   * @param tmpBet
   * @return meilleur pari
   */
  private int getBestBetFromTmpBet(List<Integer> bettingChoices, int tmpBet,
      boolean hadToDecrease, boolean hadToIncrease, boolean canIncrease) {
    int indexBestBetUnder = -1;
    int indexBestBetOver = -1;
    int indexBestBet = -1;

    Log.d("Bet", "getBestBetFromTmpBet, tmpBet [" + tmpBet + "].");

    int result;
    int i;
    // An exact match ends the scan. indexBestBetUnder keeps the last choice below tmpBet met
    // before that point, so it is the highest one only when the choices are in ascending order.
    // indexBestBetOver only ever holds tmpBet + 1, never a larger value.
    for (i = 0; i < bettingChoices.size(); i++) {
      if (tmpBet == bettingChoices.get(i)) {
        indexBestBet = i;
        break;
      } else {
        if (bettingChoices.get(i) < tmpBet) {
          indexBestBetUnder = i;
        } else if (bettingChoices.get(i) == (tmpBet + 1)) {
          indexBestBetOver = i;
        }
      }
    }

    // For example, with choices [0, 1, 3] and tmpBet 2, hadToDecrease or canIncrease picks 3 and
    // anything else picks 1. If no choice is equal, below or exactly one above, the last branch
    // reads index -1 and the list throws.
    if (indexBestBet > -1) {
      Log.d("Bet", "tmpBet chosen.");
      result = bettingChoices.get(indexBestBet);
    } else if (indexBestBetOver > -1 && (hadToDecrease || canIncrease)) {
      Log.i("Bet", "tmpBet not chosen : closest over chosen instead because it had to decrease [" + hadToDecrease +
          "] or it can increase [" + canIncrease + "].");
      result = bettingChoices.get(indexBestBetOver);
    } else if (indexBestBetUnder > -1 && hadToIncrease) {
      Log.i("Bet", "tmpBet not chosen : closest under chosen instead because it had to increase.");
      result = bettingChoices.get(indexBestBetUnder);
    } else if (indexBestBetUnder > -1) {
      Log.i("Bet", "tmpBet not chosen : closest under chosen instead.");
      result = bettingChoices.get(indexBestBetUnder);
    } else {
      Log.i("Bet", "tmpBet not chosen : closest over chosen instead.");
      result = bettingChoices.get(indexBestBetOver);
    }

    return result;
  }

  /**
   * Retourne le nombre de cartes au dessus d'une certaine valeur.
   *
   * @param cards List of cards
   * @param cardValue over which card should we count the number of cards
   * @return nb cards over the card value
   */
  private int getNbCardsOverCardValue(List<Card> cards, int cardValue, boolean withJoker) {
    // The bound is inclusive. The joker counts only with withJoker, and only REGULAR cards are
    // compared by value.
    int result = 0;
    int i;
    for (i = 0; i < cards.size(); i++) {
      if ((CardTypeEnum.JOKER.equals(cards.get(i).cardType) && withJoker) ||
          (CardTypeEnum.REGULAR.equals(cards.get(i).cardType) && cards.get(i).value >= cardValue)) {
        result++;
      }
    }

    return result;
  }

  /**
   * Retourne le nombre de cartes en dessous d'une certaine valeur.
   *
   * @param cards List of cards
   * @param cardValue under which card should we count the number of cards
   * @return nb cards under the card value
   */
  private int getNbCardsUnderCardValue(List<Card> cards, int cardValue, boolean withJoker) {
    // The bound is inclusive ("at or under"). The joker counts only with withJoker.
    int result = 0;
    int i;
    for (i = 0; i < cards.size(); i++) {
      if ((CardTypeEnum.JOKER.equals(cards.get(i).cardType) && withJoker) ||
          (CardTypeEnum.REGULAR.equals(cards.get(i).cardType) && cards.get(i).value <= cardValue)) {
        result++;
      }
    }

    return result;
  }

  /**
   * Trouve la meilleure carte a jouer
   *
   * @param playerList
   * @param nbCardsDealed
   * @param nbCardsLeft
   * @param IALevel
   * @param grosPectsMode
   * @param playingPlayerIndex
   * @param firstPlayingPlayerIndex
   * @param totalBet
   * @param lastTour
   * @param playedCards les autres cartes sorties
   * @return
   */
  public Card getBestCard(List<Player> playerList, int nbCardsDealed, int nbCardsLeft,
      int IALevel, boolean grosPectsMode,
      int playingPlayerIndex, int firstPlayingPlayerIndex, int totalBet,
      boolean lastTour, List<Card> playedCards) {
    // On the last tour the card already in playedCard is returned. Otherwise the IA level chooses
    // a strategy, and every path that ends in null falls back to a random card.
    Card bestCard = null;

    int takingPlayerIndex = -1;

    final Deck deck = new Deck();

    // calcul : valeur a partir de laquelle je peux prendre
    final int middleTakingCard = getMiddleTakingCard(playerList.size(), deck);
    // calcul : valeur moyenne que je ne veux pas prendre
    final int middleNoTakingCard = getMiddleNoTakingCard(playerList.size(), deck);

    // Position 0 is the player leading this trick.
    int playingPosition =
        getPlayingPosition(playingPlayerIndex, firstPlayingPlayerIndex, playerList.size());

    final Player playingPlayer = playerList.get(playingPlayerIndex);

    if (lastTour) {
      Log.d("Play", "Last tour");
      bestCard = playingPlayer.playedCard;
    } else {
      Log.d("Play", "Not last tour");

      Log.d("Play",
          "------ getBestCard ------ \n"
          + "-- player named [" + playingPlayer.name + "] plays"
          + " position : [" + playingPosition + "] \n"
          + "-- IALevel is [" + IALevel + "], grosPectsMode active : [" + grosPectsMode + "] "
          + "and [" + nbCardsLeft + "] cards are left."
          + "----- ");

      // takingPlayerIndex stays -1 for the player who leads the trick.
      if (playingPosition > 0) {
        takingPlayerIndex = getTakingPlayerIndex(playerList);

      }

      // With one card left there is no choice, whatever the level.
      if (playingPlayer.cards.size() == 1) {
        bestCard = playingPlayer.cards.get(0);
      } else if (grosPectsMode && playingPosition > 0 && takingPlayerIndex == 0
          && (getMaxCardPlayed(playerList).value == 21 && hasTheJoker(playingPlayer.cards))
          && (wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard))
          && (wantsToTake(playerList, 0, middleNoTakingCard, middleTakingCard))) {
        // This branch is reached only when takingPlayerIndex is 0, which needs a played card, so
        // getMaxCardPlayed in the condition above was non-null.
        Log.d("Play", "-- grosPectsMode : 21 hunt.");
        bestCard = playMyBiggestCard(playingPlayer.cards, true);
        // The value is written on the card object from the hand itself.
        bestCard.value = bestCard.getMaxValue();
      } else if (IALevel == 0) {
        bestCard = playRandomCard(playingPlayer.cards);
      } else if (IALevel == 1) {
        if (!wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
          Log.d("Play", "-- I don't want to take");

          // At level 1 the leader plays a random card whether or not it wants to take.
          if (playingPosition == 0) {
            bestCard = playRandomCard(playingPlayer.cards);
          } else {
            Log.d("Play", "-- I try to play under the max card played");

            bestCard = playUnderCard(playerList, playingPlayerIndex,
                getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard, middleNoTakingCard,
                totalBet, nbCardsDealed, true);
          }
        } else {
          // I want to take
          Log.d("Play", "-- I want to take");

          if (playingPosition == 0) {
            bestCard = playRandomCard(playingPlayer.cards);
          } else {
            Log.d("Play", "-- I don't play first");
            bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                nbCardsLeft, middleTakingCard,
                middleNoTakingCard, totalBet, nbCardsDealed, true, firstPlayingPlayerIndex);

            // si je peux pas prendre je joue en dessous
            if (bestCard == null) {
              Log.d("Play", "-- I can not take over, i play under");

              bestCard =
                  playUnderCard(playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                      nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);
            }
          }
        }
      } else if (IALevel == 2) {
        // Equal counts fall into the else branch, which uses the "fight" strategies.
        if (totalBet < nbCardsDealed) {
          Log.d("Play",
              "-- there are more cards than tricks to make, totalBet [" + totalBet + "], "
                  + "nbCardsDealed [" + nbCardsDealed + "].");
          // there are more cards dealt than tricks to make
          if (!wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
            Log.d("Play", "-- I don't want to take");
            // I don't want to take
            if (playingPosition == 0) {
              // I play first, so I try to play my smallest card
              Log.d("Play", "-- I try to play my smallest card because I don't want to take");
              bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, true);
            } else {
              // I don't play first
              if (playerHasPlayed(playerList.get(0)) && getTakingPlayerIndex(playerList) != 0 &&
                  aPlayerStillHasToTake(getPlayersPlayingAfterIndex(playerList, playingPlayerIndex))) {
                // Player 0 has played without taking, and someone who has not played still owes
                // tricks. Any card under middleTakingCard lets that player take.
                Log.d("Play", "-- Human has played, he doesn't take, IA has "
                    + "to take after me. I just have to play a no taking card");

                bestCard =
                    playUnderCard(playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                        middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);
              }
              if (bestCard == null) {
                Log.d("Play", "-- I try to play under the max card played");
                bestCard = playUnderCard(playerList, playingPlayerIndex,
                    getMaxCardPlayed(playerList).value, nbCardsLeft,
                    middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

                if (bestCard == null) {
                  // As the last to play, no later card can change this trick, so the biggest card
                  // is spent here.
                  if (playingPosition == (playerList.size() - 1)) {
                    Log.d("Play",
                        "-- I could not eliminate my big cards and i'm the last to play, "
                            + "I play my biggest card");
                    bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                  } else {
                    Log.d("Play", "-- I could not play under, I play my smallest card");
                    bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, true);
                  }
                }
              }
            }
          } else {
            Log.d("Play", "-- I want to take");
            // I want to take
            if (playingPosition == 0) {
              // I play first
              Log.d("Play",
                  "-- I play first, I try to play my smallest card because I "
                      + "don't want to take too much");
              bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
            } else {
              // I don't play first
              if (playerHasPlayed(playerList.get(0))) {
                Log.d("Play", "-- human has played");
                // human has played
                if (takingPlayerIndex == 0) {
                  // human takes for the moment
                  Log.d("Play", "-- human takes with its card for the moment");
                  // hasPlayedOver is inclusive: a card equal to middleNoTakingCard counts as over.
                  if (hasPlayedOver(playerList.get(0).playedCard.value, middleNoTakingCard)) {
                    Log.d("Play", "-- human has played over a middle no taking card");
                    // human has played over middleNoTakingCard
                    if (!grosPectsMode && playerTookTooMuch(playerList, 0)) {
                      // Je peux prendre facilement
                      Log.d("Play", "-- we got human player already, now it's time to take");
                      // grosPectsMode turns off this shortcut of taking once player 0 has gone
                      // past its bet.
                      bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                          middleNoTakingCard,
                          totalBet, nbCardsDealed, true, firstPlayingPlayerIndex);
                    } else {
                      Log.d("Play", "-- I try to let human take");
                      // je le laisse prendre
                      bestCard = playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);
                      if (bestCard == null) {
                        Log.d("Play",
                            "-- I could not let human take, I play my biggest card, "
                                + "because I want to take too after all");
                        // je ne peux pas le laisser prendre
                        // je veux prendre des cartes
                        bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                            getMaxCardPlayed(playerList).value,
                            nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                            true, firstPlayingPlayerIndex);
                      }
                    }
                  } else {
                    Log.d("Play", "-- Human has played under : " + middleNoTakingCard
                        + ". I take because it will be hard for all IA to play under");
                    // il peut catch tout seul
                    // je prends ses cartes pour que les IA avec des grandes perdent
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                        true, firstPlayingPlayerIndex);
                    // si je peux pas
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not even take over human, i play under");
                      // je joue en dessous
                      bestCard = playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                          middleNoTakingCard, totalBet, nbCardsDealed, true);
                    }
                  }
                } else {
                  // Someone else took
                  if (wantsToTake(playerList, takingPlayerIndex, middleNoTakingCard,
                      middleTakingCard)) {
                    Log.d("Play", "-- I try to let IA take because it want to");
                    // him take
                    bestCard = playUnderCard(playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not let IA take, so I take");
                      // je ne peux pas le laisser prendre, je dois prendre donc
                      bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                          true, firstPlayingPlayerIndex);
                    }
                  } else {
                    Log.d("Play", "-- IA takes but don't want to, i do");
                    // il veut pas prendre, je prends
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                        true, firstPlayingPlayerIndex);
                    // je peux pas
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not take over IA, i play under");
                      // je joue en dessous
                      bestCard = playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                          middleNoTakingCard, totalBet, nbCardsDealed, true);
                    }
                  }
                }
              } else {
                Log.d("Play", "-- human has not played yet");
                // human has not played yet
                if (wantsToTake(playerList, takingPlayerIndex, middleNoTakingCard,
                    middleTakingCard)) {
                  Log.d("Play", "-- I try to let IA take because it want to");
                  // he want to take
                  bestCard =
                      playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                          true);
                  if (bestCard == null) {
                    Log.d("Play", "-- I can not let IA take, so I take");
                    // I can not let him take, so I take
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                        true, firstPlayingPlayerIndex);
                  }
                } else {
                  Log.d("Play", "-- IA takes but don't want to, i do");
                  // he does not want to take
                  bestCard = playOverCard(IALevel, playerList, playingPlayerIndex,
                      getMaxCardPlayed(playerList).value,
                      nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                      firstPlayingPlayerIndex);
                  if (bestCard == null) {
                    Log.d("Play", "-- I can not take over IA, i play under");
                    // I can not take
                    bestCard =
                        playUnderCard(playerList, playingPlayerIndex,
                            getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                            middleNoTakingCard, totalBet, nbCardsDealed, true);
                  }
                }
              }
            }
          }
        } else {
          Log.d("Play",
              "-- there are less cards than tricks to make, totalBet [" + totalBet + "], "
                  + "nbCardsDealed [" + nbCardsDealed + "]. \n"
                  + " Let's start the fight");
          // there are less cards dealt than tricks to make
          if (!wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
            Log.d("Play", "-- I don't want to take");
            // I don't want to take
            if (playingPosition == 0) {
              // I play first, so I try to play a no taking card
              Log.d("Play", "-- I try to play a middleNoTakingCard because I don't want to take");
              bestCard = playUnderCard(playerList, playingPlayerIndex, middleNoTakingCard,
                  nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

              // si je peux pas
              if (bestCard == null) {
                Log.d("Play", "-- I try to play my smallest card because I don't want to take");
                bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
              }
            } else {
              Log.d("Play", "-- I try eliminate my big cards because I don't want to take later");
              // I don't play first
              bestCard = playUnderCard(playerList, playingPlayerIndex,
                  getMaxCardPlayed(playerList).value, nbCardsLeft,
                  middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

              if (bestCard == null) {
                if (playingPosition == (playerList.size() - 1)) {
                  Log.d("Play", "-- I could not eliminate my big cards and i'm the last to play, "
                      + "I play my biggest card");
                  bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                } else {
                  Log.d("Play", "-- I could not play under, I play my smallest card");
                  bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
                }
              }
            }
          } else {
            Log.d("Play", "-- I want to take");
            // I want to take
            if (playingPosition == 0) {
              Log.d("Play", "-- I play first");
              // player plays first
              Log.d("Play", "-- I want to take but i'm the first to play");

              // If I have the biggest card, I play it
              if (hasTheBiggestCardLeft(playerList, playerList.get(playingPlayerIndex).cards, playedCards,
                  deck, false)) {
                Log.d("Play", "-- I have the biggest card left in game, I play it");
                bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
              } else {
                Log.d("Play", "-- I don't have the biggest card left, i try to play a no taking card");
                bestCard =
                    playUnderCard(playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft, middleTakingCard,
                        middleNoTakingCard, totalBet, nbCardsDealed, false);
                // j'ai plus que des grosses cartes je vais essayer d'en jeter mais attention
                if (bestCard == null) {
                  Log.d("Play", "-- Fact is I only have taking card, i play over");
                  bestCard =
                      playOverCard(IALevel, playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                          middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                          firstPlayingPlayerIndex);
                }
              }
            } else {
              Log.d("Play", "-- I don't play first");
              // I want to take but I don't play first
              if (playerHasPlayed(playerList.get(0))) {
                Log.d("Play", "-- human has played");
                // human has played so I have more informations

                // human takes with its card for the moment
                if (takingPlayerIndex == 0) {
                  Log.d("Play", "-- human takes with its card for the moment");
                  // human takes for the moment
                  if (wantsToTake(playerList, 0, middleNoTakingCard, middleTakingCard)) {
                    Log.d("Play", "-- I try to play over human card because he wants to take");
                    // human want to take
                    bestCard =
                        playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                            nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                            firstPlayingPlayerIndex);
                    Log.d("Play", "-- I could not play over human card, i play under");
                    // je joue sous toutes les cartes des IA
                    if (bestCard == null) {
                      bestCard =
                          playUnderCard(playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                              nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);
                    }
                  } else {
                    Log.d("Play", "-- I could let human take because he don't want to, but we fight");
                    // human doesn't want to take
                    // I still try to play over
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                        firstPlayingPlayerIndex);

                    if (bestCard == null) {
                      Log.d("Play", "-- I could not take over human, so I play under");
                      // je joue sous toutes les cartes des IA
                      if (bestCard == null) {
                        bestCard = playUnderCard(playerList, playingPlayerIndex,
                            getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                            middleNoTakingCard, totalBet, nbCardsDealed, false);
                      }
                    }
                  }
                } else {
                  // IA takes for the moment
                  // IA wants to take
                  if (wantsToTake(playerList, takingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
                    Log.d("Play", "-- I try to let IA take because it want to");
                    // he wants to take
                    // je joue sous la max card played / en general carte de IA
                    bestCard = playUnderCard(playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);
                    // si ne peux pas / garde les joker et grosses cartes
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not let IA take, so I take");
                      bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                          firstPlayingPlayerIndex);
                    }
                  } else {
                    Log.d("Play", "-- IA takes but don't want to, i do");
                    // he does not want to take
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                        firstPlayingPlayerIndex);
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not take over IA, i play under");
                      // I can not take
                      bestCard = playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                          middleNoTakingCard, totalBet, nbCardsDealed, false);
                    }
                  }
                }
              } else {
                Log.d("Play", "-- human has not played yet");
                // human has not played yet
                if (iaHasPlayedAMiddleTakingCard(playerList,
                    middleTakingCard)) {
                  Log.d("Play", "-- IA has played a middle taking card");
                  // Current IA can take
                  if (wantsToTake(playerList, takingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
                    Log.d("Play", "-- I try to let IA take because it want to");
                    // he wants to take
                    // je joue sous la max card played / en general carte de IA
                    bestCard = playUnderCard(playerList, playingPlayerIndex,
                        getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not let IA take, so I take");
                      // je peux pas le laisser prendre, je prends
                      bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                          firstPlayingPlayerIndex);
                    }
                  } else {
                    Log.d("Play", "-- IA takes but don't want to, i do");
                    // he does not want to take
                    bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                        nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                        firstPlayingPlayerIndex);
                    if (bestCard == null) {
                      Log.d("Play", "-- I can not take over IA, i play under");
                      // I can not take
                      bestCard = playUnderCard(playerList, playingPlayerIndex,
                          getMaxCardPlayed(playerList).value, nbCardsLeft, middleTakingCard,
                          middleNoTakingCard, totalBet, nbCardsDealed, false);
                    }
                  }
                } else {
                  Log.d("Play", "-- Nobody wants to take, I do, I try to");
                  // I want to take and none of the IAs take for the moment
                  // if I have the biggest card then I play it
                  if (hasTheBiggestCardLeft(playerList, playerList.get(playingPlayerIndex).cards, playedCards, deck, false)) {
                    Log.d("Play", "-- I have the biggest card left in game, I play it");
                    bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                  } else {
                    Log.d("Play", "-- I don't have the biggest card left, i try to play a no "
                        + "taking card just over");
                    // j'essaie de jouer une carte non prenante par dessus
                    bestCard =
                        playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                            nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false,
                            firstPlayingPlayerIndex);

                    // si je peux pas, je joue une carte non prenante

                    if (bestCard == null) {
                      Log.d("Play", "-- i could not play a no taking card just over, i play a "
                          + "random no taking card");
                      bestCard =
                          playUnderCard(playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                              nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);
                    }
                  }
                  // rien trouve, je joue ma plus petite carte
                  if (bestCard == null) {
                    Log.d("Play", "-- I could not take, so I play my smallest card");
                    bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
                  }
                }
              }
            }
          }
        }
      } else if (IALevel >= 3) {
        if (totalBet < nbCardsDealed) {
          // there are more cards dealt than tricks to make
          Log.d("Play",
              "-- there are more cards than tricks to make, totalBet [" + totalBet + "], "
                  +
                  "nbCardsDealed [" + nbCardsDealed + "].");
          if (!wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
            Log.d("Play", "-- I don't want to take");
            // I don't want to take
            if (playingPosition == 0) {
              // I play first, so I try to play my smallest card
              Log.d("Play", "-- I try to play my smallest card because I don't want to take");
              bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, true);
            } else {
              // I don't play first
              Log.d("Play", "-- I try to play under the max card played");
              bestCard = playUnderCard(playerList, playingPlayerIndex,
                  getMaxCardPlayed(playerList).value, nbCardsLeft,
                  middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

              if (bestCard == null) {
                if (playingPosition == (playerList.size() - 1)) {
                  Log.d("Play", "-- I could not eliminate my big cards and i'm the last to play, "
                      + "I play my biggest card");
                  bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                } else {
                  Log.d("Play", "-- I could not play under, I play my smallest card");
                  bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, true);
                }
              }
            }
          } else {
            // IA wants to take
            Log.d("Play", "-- I want to take");
            // I want to take
            if (playingPosition == 0) {
              // I play first
              Log.d("Play",
                  "-- I play first, I try to play my smallest card because I "
                      + "don't want to take too much");
              bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
            } else {
              Log.d("Play", "-- I don't play first");
              if (wantsToTake(playerList, takingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
                Log.d("Play", "-- I try to let it take because it want to");
                // it wants to take
                // I play under the max card played
                bestCard = playUnderCard(playerList, playingPlayerIndex,
                    getMaxCardPlayed(playerList).value,
                    nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

                // si ne peux pas / garde les joker et grosses cartes
                if (bestCard == null) {
                  if (playingPosition == (playerList.size() - 1)) {
                    Log.d("Play",
                        "-- I could not let it take and i'm the last to play, I play my biggest card");
                    bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                  } else {
                    Log.d("Play", "-- I could not play under, I play my smallest card");
                    bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, true);
                  }
                }
              } else {
                Log.d("Play", "-- it takes but don't want to, i do");
                // it does not want to take
                if (somePlayersTookTooMuchForOthers(playerList, nbCardsDealed - totalBet)) {
                  // diff is nbCardsDealed - totalBet, which is positive in this branch, so the
                  // surpluses are always summed.
                  Log.d("Play", "-- players paid their tribute, now I can take");
                  // players paid their tribute, one chance out of two for each option
                  if (Utils.INSTANCE.getBooleanFromPercent(1, 2)) {
                    Log.d("Play", "-- random tells me just to play over");
                    bestCard =
                        playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                            nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                            true, firstPlayingPlayerIndex);
                  } else {
                    Log.d("Play", "-- random tells me just to play my biggest card");
                    bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                  }
                } else {
                  Log.d("Play", "-- player don't want to take but someone has to lose");
                  // someone has to lose
                  bestCard = playUnderCard(playerList, playingPlayerIndex,
                      getMaxCardPlayed(playerList).value,
                      nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

                  // si ne peux pas / garde les joker et grosses cartes
                  if (bestCard == null) {
                    if (playingPosition == (playerList.size() - 1)) {
                      Log.d("Play",
                          "-- I could not let it take and i'm the last to play, I play my biggest card");
                      bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                    } else {
                      Log.d("Play", "-- I could not play under, I play over, no big deal");
                      // I play over the max card played
                      bestCard =
                          playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                              nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed,
                              true, firstPlayingPlayerIndex);
                    }
                  }
                }
              }
            }
          }
        } else {
          // there are less cards dealt than tricks to make
          Log.d("Play",
              "-- there are less cards than tricks to make, totalBet [" + totalBet + "], "
                  + "nbCardsDealed [" + nbCardsDealed + "]. \n"
                  + " Let's start the fight");
          if (!wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
            Log.d("Play", "-- I don't want to take");
            // I don't want to take
            if (playingPosition == 0) {
              // I play first, so I try to play a no taking card
              Log.d("Play", "-- I try to play a middleNoTakingCard because I don't want to take");
              bestCard = playUnderCard(playerList, playingPlayerIndex, middleNoTakingCard,
                  nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

              // si je peux pas
              if (bestCard == null) {
                Log.d("Play", "-- I try to play my smallest card because I don't want to take");
                bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
              }
            } else {
              Log.d("Play", "-- I try eliminate my big cards because I don't want to take later");
              // I don't play first
              bestCard = playUnderCard(playerList, playingPlayerIndex,
                  getMaxCardPlayed(playerList).value,
                  nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true);

              if (bestCard == null) {
                if (playingPosition == (playerList.size() - 1)) {
                  Log.d("Play", "-- I could not eliminate my big cards and i'm the last to play, "
                      + "I play my biggest card");
                  bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                } else {
                  Log.d("Play", "-- I could not play under, I play my smallest card");
                  bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
                }
              }
            }
          } else {
            Log.d("Play", "-- I want to take");
            // I want to take
            if (playingPosition == 0) {
              Log.d("Play", "-- I play first");
              // player plays first
              Log.d("Play", "-- I want to take but i'm the first to play");
              // If I have the biggest card, I play it

              if (hasTheBiggestCardLeft(playerList, playerList.get(playingPlayerIndex).cards, playedCards, deck, false)) {
                Log.d("Play", "-- I have the biggest card left in game, I play it");
                bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
              } else {
                Log.d("Play", "-- I don't have the biggest card left, i try to play a no taking card");
                // try to play under middle taking card
                bestCard =
                    playUnderCard(playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft, middleTakingCard,
                        middleNoTakingCard, totalBet, nbCardsDealed, false);

                if (bestCard == null) {
                  Log.d("Play", "-- Fact is I only have taking card, i play over");
                  bestCard =
                      playOverCard(IALevel, playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                          middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                          firstPlayingPlayerIndex);
                }
              }
            } else {
              Log.d("Play", "-- I don't play first");
              // I want to take but I don't play first
              if (playingPosition == (playerList.size() - 1)) {
                Log.d("Play", "-- I play last");
                // player is last
                // I play a card over
                Log.d("Play", "-- I try to take");
                bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                    nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                    firstPlayingPlayerIndex);

                if (bestCard == null) {
                  Log.d("Play", "-- I could not play over, I play my smallest card");
                  bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
                }
              } else {
                // Only players seated after me in this trick are considered, not players who
                // already played.
                if (!someoneWantsToTakeAfterMe(playerList, playingPlayerIndex, firstPlayingPlayerIndex)) {
                  Log.d("Play",
                      "-- I don't play last but nobody wants to take after me, I do, I try to take");
                  // player is not last but nobody wants to take after
                  // I play a card over
                  bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                      nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                      firstPlayingPlayerIndex);

                  if (bestCard == null) {
                    Log.d("Play", "-- I could not play over, I play my smallest card");
                    bestCard = playMySmallestCard(playerList.get(playingPlayerIndex).cards, false);
                  }

                } else {
                  // someone after me still wants to take

                  if (someoneHasPlayedAMiddleTakingCard(playerList, middleTakingCard)) {
                    // If the biggest card is mine, I play it
                    if (hasTheBiggestCardLeft(playerList, playerList.get(playingPlayerIndex).cards,
                        playedCards, deck, false)) {
                      Log.d("Play", "-- I have the biggest card left in game, I play it");
                      bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                    } else {
                      // I don't have the biggest card, I need to get rid of taking ones
                      Log.d("Play",
                          "-- I don't have the biggest card left, i try to play a no taking card");
                      // try underCard
                      bestCard =
                          playUnderCard(playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                              middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);

                      if (bestCard == null) {
                        Log.d("Play", "-- Fact is I only have taking card, i play over");
                        bestCard =
                            playOverCard(IALevel, playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                                middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, true,
                                firstPlayingPlayerIndex);

                      }
                    }
                  } else {
                    if (hasTheBiggestCardLeft(playerList, playerList.get(playingPlayerIndex).cards, playedCards, deck, false)) {
                      Log.d("Play", "-- I have the biggest card left in game, I play it");
                      bestCard = playMyBiggestCard(playerList.get(playingPlayerIndex).cards, false);
                    } else {
                      Log.d("Play", "-- I don't have the biggest card left, but i try to play over");
                      // try to play a no taking card over the max card played
                      bestCard = playOverCard(IALevel, playerList, playingPlayerIndex, getMaxCardPlayed(playerList).value,
                          nbCardsLeft, middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false,
                          firstPlayingPlayerIndex);

                      if (bestCard == null) {
                        Log.d("Play", "-- Fact is I can't play over, i play under");
                        bestCard =
                            playUnderCard(playerList, playingPlayerIndex, middleTakingCard, nbCardsLeft,
                                middleTakingCard, middleNoTakingCard, totalBet, nbCardsDealed, false);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        // ----- Pas d'IA
        Log.w("Play", "getBestCard unknown IA Level");
        bestCard = playRandomCard(playingPlayer.cards);
      }

      // This is the catch-all for every strategy that returned null. The hand must be non-empty.
      if (bestCard == null) {
        bestCard = playRandomCard(playingPlayer.cards);
      }

    }

    // A joker that playMyBiggestCard or playMySmallestCard already valued keeps its value. Only a
    // joker without a value is set here: randomly at level 0 or a negative level, otherwise to its
    // maximum if the player wants to take and to its minimum if not.
    if (CardTypeEnum.JOKER.equals(bestCard.cardType) && bestCard.value == null) {
      // the Joker value is chosen according to the IA level
      if (IALevel == 0) {
        bestCard.value = bestCard.possibleValues[rand.nextInt(bestCard.possibleValues.length)];
      } else if (IALevel >= 1) {
        if (wantsToTake(playerList, playingPlayerIndex, middleNoTakingCard, middleTakingCard)) {
          bestCard.value = bestCard.getMaxValue();
        } else {
          bestCard.value = bestCard.getMinValue();
        }
      } else {
        Log.w("Play", "getBestCard unknown IA Level");
        bestCard.value = bestCard.possibleValues[rand.nextInt(bestCard.possibleValues.length)];
      }
    }

    Log.i("Play", "----- getBestCard, eventually player [" + playingPlayer.name + "] plays  ["
        + bestCard.value + "]");

    return bestCard;
  }

  private boolean somePlayersTookTooMuchForOthers(List<Player> playerList, int diff) {
    // This sums each player's surplus over their bet. For example, diff 2 with got/bet of 3/1 and
    // 0/1 gives 2, so the result is true. A diff of 0 or less always gives true, since 0 ≥ diff.
    int diffMade = 0;
    boolean result;

    if (diff > 0) {
      for (Player player :
          playerList) {
        if (player.got > player.bet) {
          diffMade = diffMade + (player.got - player.bet);
        }
      }
    }

    if (diffMade >= diff) {
      result = true;
    } else {
      result = false;
    }

    Log.d("Play", "-- somePlayersTookTooMuchForOthers, diff : [" + diff + "] and diffMade ["
        + diffMade + "] gives [" + result + "]");

    return result;
  }

  private boolean aPlayerStillHasToTake(List<Player> players) {
    // This is a sticky OR: it is true once any player has got < bet. An empty list gives false.
    boolean result = false;
    for (Player player :
        players) {
      if (result || player.got < player.bet) {
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }

  private List<Player> getPlayersPlayingAfterIndex(List<Player> playerList,
      int playingPlayerIndex) {
    // "After" here means every other player without a played card, regardless of seat order. The
    // log reads the playing player, so the index must be valid.
    List<Player> result = new ArrayList<>();
    for (int i = 0; i < playerList.size(); i++) {
      if (i != playingPlayerIndex && !playerHasPlayed(playerList.get(i))) {
        result.add(playerList.get(i));
      }
    }

    Log.d("Play", "[" + result.size() + "] player(s) play after player [" +
        playerList.get(playingPlayerIndex).name + "]");

    return result;
  }

  /**
   * Return if a player had the joker in its cards
   *
   * @param cards
   * @return
   */
  private boolean hasTheJoker(List<Card> cards) {
    boolean result = false;
    for (Card card :
        cards) {
      if (CardTypeEnum.JOKER.equals(card.cardType)) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Return if a player took too much tricks.
   *
   * @param playerList
   * @param i the index of the player
   * @return
   */
  private boolean playerTookTooMuch(List<Player> playerList, int i) {
    // Only strictly more tricks than the bet counts as too much.
    return (playerList.get(i).got > playerList.get(i).bet);
  }

  /**
   * Cherche si j'ai la plus grosse carte restante, sachant que les cartes jouees ne sont
   * pas encore retournees
   *
   * @param playerList
   * @param cards
   * @param deck
   * @return
   */
  private boolean hasTheBiggestCardLeft(List<Player> playerList, List<Card> cards, List<Card> playedCards, Deck deck, boolean withJoker) {
    // cardsLeft is the full deck minus the cards from earlier tricks, with the cards already on
    // the table this trick added back. The player's own hand stays in it.
    boolean result = false;
    Card myBestCard;
    Card bestCardLeft;

    List<Card> cardsLeft = new ArrayList<>(deck.deck);
    cardsLeft.removeAll(playedCards);

    for (Player player :
        playerList) {
      if (player.playedCard != null) {
        // j'insere les cartes jouées
        cardsLeft.add(player.playedCard);
      }
    }

    Collections.sort(cardsLeft);
    // This sorts the caller's list in place, so the order of the hand passed in changes. Both
    // cards and cardsLeft must be non-empty.
    Collections.sort(cards);

    myBestCard = cards.get(cards.size() - 1);

    // Only the top card is checked for the joker. A hand holding just the joker keeps it as
    // myBestCard, and the result is then true.
    if (!withJoker && CardTypeEnum.JOKER.equals(myBestCard.cardType) && cards.size() > 1) {
      myBestCard = cards.get(cards.size() - 2);
    }

    bestCardLeft = cardsLeft.get(cardsLeft.size() - 1);

    if (!withJoker && CardTypeEnum.JOKER.equals(bestCardLeft.cardType) && cardsLeft.size() > 1) {
      bestCardLeft = cardsLeft.get(cardsLeft.size() - 2);
    }

    // A joker kept as my best card always counts as the biggest. Otherwise both cards must be
    // regular and of equal value.
    if (CardTypeEnum.JOKER.equals(myBestCard.cardType) ||
        (CardTypeEnum.REGULAR.equals(myBestCard.cardType) &&
            (CardTypeEnum.REGULAR.equals(bestCardLeft.cardType) && myBestCard.value == bestCardLeft.value))) {
      result = true;
    }

    Log.d("Play", "with this card [" + cards.get(cards.size() - 1) + "], with Joker ? [" + withJoker + "] \n"
        + " do I have the biggest card left [" + cardsLeft.get(cardsLeft.size() - 1) + "]? [" + result + "]");

    return result;
  }

  /**
   * Choisi une carte au hasard dans la liste pour être jouée
   *
   * @param cards
   * @return
   */
  private Card playRandomCard(List<Card> cards) {
    Card card;
    // cards must be non-empty.
    card = cards.get(rand.nextInt(cards.size()));
    Log.d("Play", "-- I play a random card [" + card + "].");
    return card;
  }

  /**
   * Jouer ma plus grosse carte
   *
   * @param cards
   * @return
   */
  private Card playMyBiggestCard(List<Card> cards, boolean useJoker) {
    Card card = null;
    // Sorting a copy leaves the hand's order alone, but the joker value set below changes the
    // shared card object.
    List<Card> possibleCards = new ArrayList<Card>(cards);
    Collections.sort(possibleCards);
    card = possibleCards.get(possibleCards.size() - 1);
    if (!useJoker && CardTypeEnum.JOKER.equals(card.cardType)) {
      // Skipping a top joker needs at least two cards.
      card = possibleCards.get(possibleCards.size() - 2);
    }
    if (CardTypeEnum.JOKER.equals(card.cardType)) {
      card.value = card.getMaxValue();
    }

    Log.d("Play", "-- I did play my biggest card : "
        + (card == null ? "null" : card.value) + ", useJoker : [" + useJoker + "].");

    return card;
  }

  /**
   * Jouer ma plus petite carte
   *
   * @param cards
   * @return
   */
  private Card playMySmallestCard(List<Card> cards, boolean useJoker) {
    Card card = null;
    List<Card> possibleCards = new ArrayList<Card>(cards);
    Collections.sort(possibleCards);
    card = possibleCards.get(0);
    // Because of the size guard, a lone joker is returned even with useJoker false, and it is then
    // set to its minimum value.
    if (!useJoker && CardTypeEnum.JOKER.equals(card.cardType) && possibleCards.size() > 1) {
      card = possibleCards.get(1);
    }
    if (CardTypeEnum.JOKER.equals(card.cardType)) {
      card.value = card.getMinValue();
    }

    Log.d("Play", "-- I did play my smallest card ["
        + (card == null ? "null" : card.value) + "], useJoker : [" + useJoker + "].");
    return card;
  }

  /**
   * Jouer ma meilleure carte (carte la plus haute en dessous de playedCard dans la liste de cartes afin de la jouer
   *
   * @param playerList
   * @param playingPlayerIndex
   * @param playedCard
   * @param nbCardsPlayerLeft
   * @return la meilleure carte
   */
  private Card playUnderCard(List<Player> playerList, int playingPlayerIndex, int playedCard,
      int nbCardsPlayerLeft,
      int middleTakingCard,
      int middleNoTakingCard,
      int totalBet,
      int nbCardsDealed,
      boolean useJoker) {
    List<Card> possibleCards;
    int nbTakingCards;
    Card card = null;
    int bet;
    int got;
    Player player;

    Log.d("Play", "-- I try to play under a card [" + playedCard + "]");

    possibleCards = new ArrayList<Card>();
    player = playerList.get(playingPlayerIndex);

    Log.d("Play", "-- My cards [" + player.cards + "]");

    // je cherche les cartes en dessous, le joker seulement si autorise

    for (Card playerCard :
        player.cards) {
      // Regular cards must be strictly under playedCard. The joker is included only with useJoker.
      if ((CardTypeEnum.JOKER.equals(playerCard.cardType) && useJoker) ||
          (CardTypeEnum.REGULAR.equals(playerCard.cardType) && playerCard.value < playedCard)) {
        possibleCards.add(playerCard);
      }
    }

    Log.d("Play", "-- I have these possibilities [" + possibleCards + "] to " +
        "play under a card [" + playedCard + "]");

    if (possibleCards.size() == 1) {
      Log.d("Play", "-- I have just one card under, I play it");
      // A single candidate is played even if it is the joker, which then gets its minimum value.
      card = playMySmallestCard(possibleCards, true);
    } else if (possibleCards.size() > 1) {
      Collections.sort(possibleCards);
      bet = player.bet;
      got = player.got;
      nbTakingCards = getNbCardsOverCardValue(player.cards, middleTakingCard, true);
      Log.d("Play", "-- What I know : bet [" + bet + "], got [" + got + "], nbTakingCards ["
          + nbTakingCards
          + "], nbCardsPlayerLeft [" + nbCardsPlayerLeft + "]");

      // The bet is met or exceeded.
      if (got - bet >= 0) {
        // j'ai assez pris, je joue dessous ma carte la plus grosse
        card = getMaxCardUnderValue(possibleCards, playedCard);
        Log.d("Play", "-- I took enough so I play my biggest card under to not take with it later ["
            + card.value + "].");
      } else {
        // je n'ai pas encore assez pris
        Log.d("Play", "-- I still have to take tricks.");
        // For example, bet 3, got 1 and nbTakingCards 1 leave two tricks owed with one strong
        // card, so the smallest card goes and the bigger ones stay.
        if (bet - got > nbTakingCards) {
          Log.d("Play", "-- I may not have enough taking cards, I play my smallest card to keep my " +
              "biggests.");
          // je n'ai pas assez de cartes prenantes, je garde les plus grosses
          card = playMySmallestCard(possibleCards, false);
        } else if (bet - got == nbTakingCards) {
          // je peux prendre mes cartes

          Log.d("Play", "-- I have just enough taking cards");

          // I want to keep my smallest card before my biggests
          if (totalBet > nbCardsDealed) {
            Log.d("Play", "-- There are more tricks to take than cards dealed," +
            " I'd like to play my smallest to keep my biggests.");

            // This takes the smallest regular candidate under middleTakingCard, and can be null.
            card = getMinCardUnderValue(possibleCards, middleTakingCard);
          } else {
            Log.d("Play", "-- There are less tricks to take than cards dealed.");

            Log.d("Play", "-- I try to play my biggest no taking card to get rid of it.");

            // We try to get rid of it
            // I keep my smallest for later when there are less cards left

            card = getMaxCardUnderValue(possibleCards, middleTakingCard);
            // Only regular cards below middleTakingCard qualify. Otherwise the last card of the
            // sorted candidates is taken.
            if (card == null) {
              Log.d("Play", "-- I could not play my biggest no taking card to get rid of it," +
                  " I just play my biggest.");
              card = possibleCards.get(possibleCards.size() - 1);
            }
          }
        } else {
          Log.d("Play", "-- I have too many taking cards, I play my biggest to get rid of it.");
          // j'ai plus de cartes prenantes que de plis a faire
          card = getMaxCardUnderValue(possibleCards, playedCard);
        }
      }
    }

    if (card != null) {
      Log.d("Play", "-- I did play a card [" + (card == null ? "null" : card.value)
          + "] under a card [" + playedCard + "]");
    }

    return card;
  }

  private Card getMinCardUnderValue(List<Card> possibleCards,
      int cardValue) {
    Card card = null;
    // This sorts the passed list in place and returns the first regular card below cardValue, or
    // null.
    Collections.sort(possibleCards);
    for (Card aCard :
        possibleCards) {
      if (CardTypeEnum.REGULAR.equals(aCard.cardType) && aCard.value < cardValue) {
        card = aCard;
        break;
      }
    }

    Log.d("Play", "-- min card under [" + cardValue + "] : ["
        + (card == null ? "null" : card.value) + "].");

    return card;
  }

  /**
   * Retourne la carte maximale possible à jouer si inférieure à la carte en paramètre
   *
   * @param possibleCards
   * @param cardValue
   * @return
   */
  private Card getMaxCardUnderValue(List<Card> possibleCards, int cardValue) {
    Card card = null;
    // This relies on ascending order. The loop stops at the first card that fails the test, so a
    // non-regular card sorted before a qualifying one leaves the result null.
    Collections.sort(possibleCards);
    for (Card aCard :
        possibleCards) {
      if (CardTypeEnum.REGULAR.equals(aCard.cardType) && aCard.value < cardValue) {
        card = aCard;
      } else {
        break;
      }
    }

    Log.d("Play", "-- max card under [" + cardValue + "] : ["
        + (card == null ? "null" : card.value) + "].");

    return card;
  }

  /**
   * Jouer ma meilleure carte (carte la plus petite au dessus de playedCard dans la liste de cartes
   * afin de la jouer
   *
   * @param playerList
   * @param playingPlayerIndex
   * @param playedCard
   * @param nbCardsPlayerLeft
   * @return la meilleure carte, ou rien si aucune carte ne peut être jouée
   */
  private Card playOverCard(int IaLevel, List<Player> playerList, int playingPlayerIndex,
      int playedCard, int nbCardsPlayerLeft,
      int middleTakingCard,
      int middleNoTakingCard,
      int totalBet,
      int nbCardsDealed,
      boolean useATakingCard,
      int firstPlayingPlayerIndex) {
    Card card = null;
    List<Card> possibleCards = new ArrayList<Card>();
    int bet;
    int got;
    int nbTakingCards;
    int chanceIPlayOver;
    Player player;

    Log.d("Play", "-- I try to play over a card [" + playedCard + "]");

    player = playerList.get(playingPlayerIndex);

    Log.d("Play", "-- My cards [" + player.cards + "]");

    for (Card playerCard : player.cards) {
      // The joker is always a candidate, whatever useATakingCard says. Regular cards must be
      // strictly above playedCard.
      if (CardTypeEnum.JOKER.equals(playerCard.cardType) ||
          (CardTypeEnum.REGULAR.equals(playerCard.cardType) && playerCard.value > playedCard)) {
        possibleCards.add(playerCard);
      }
    }

    Log.d("Play", "-- I have these possibilities [" + possibleCards + "] to play over a card [" + playedCard + "]");

    if (possibleCards.size() == 1) {

      // useATakingCard is read only when exactly one candidate exists. With several candidates,
      // the bet, got and totalBet rules alone decide.
      if (useATakingCard) {
        Log.d("Play", "-- I have just one card over and I can use a taking card, I play it");
        card = possibleCards.get(0);
      } else {
        Log.d("Play", "-- I have just one card over and I can not use a taking card");
        // Here a card counts as taking only when strictly above middleTakingCard, so a single card
        // equal to it is still played.
        if (!useATakingCard && ((CardTypeEnum.REGULAR.equals(possibleCards.get(0).cardType) &&
            possibleCards.get(0).value > middleTakingCard) || CardTypeEnum.JOKER.equals(possibleCards.get(0).cardType))) {
          Log.d("Play", "-- I have just one card over and it is a taking card, I d'on't"
              + " play it because i can not use it");
          card = null;
        } else {
          Log.d("Play", "-- I have just one card over and it is not a taking card, I play it");
          card = possibleCards.get(0);
        }
      }

    } else if (possibleCards.size() > 1) {
      Collections.sort(possibleCards);
      bet = player.bet;
      got = player.got;
      nbTakingCards = getNbCardsOverCardValue(player.cards, middleTakingCard, true);
      Log.d("Play", "-- What I know : bet [" + bet + "], got [" + got + "], nbTakingCards ["
          + nbTakingCards + "], nbCardsPlayerLeft [" + nbCardsPlayerLeft + "]");

      // Only a surplus (got above bet) takes this branch. With got equal to bet it still plays to
      // take.
      if (bet - got < 0) {
        // j'ai assez pris, je joue ma plus petite carte au dessus
        card = playMySmallestCard(possibleCards, true);
        Log.d("Play", "-- I took enough but have to play over, I'd like to not take with :" +
            card.value + ".");
      } else {
        // je dois encore prendre
        Log.d("Play", "-- I still have to take tricks.");

        // When the tricks owed reach the cards left, the smallest card over is played, with the
        // joker skipped when possible.
        if ((bet - got) >= nbCardsPlayerLeft) {
          // je dois prendre plus de cartes que celles que j'ai ( mission impossible )
          Log.d("Play", "-- I have to take more or equals tricks than cards left : "
              + "impossible mission");
          Log.d("Play", "-- I'd like to take with my smallest.");
          card = playMySmallestCard(possibleCards, false);
        } else {
          Log.d("Play", "-- I have to take less tricks than cards left : I still have time");

          // je dois prendre moins de cartes que celles que j'ai ( je peux temporiser )
          if ((bet - got) > nbTakingCards) {
            // je n'ai pas assez de cartes prenantes, je prends avec mes petites
            Log.d("Play", "-- I don't have enough taking cards, I take with my smallest maybe not taking.");
            card = playMySmallestCard(possibleCards, false);
          } else {
            // j'ai assez de cartes prenantes
            Log.d("Play", "-- I have enough taking cards.");

            if (totalBet > nbCardsDealed) {
              if (IaLevel < 3) {
                Log.d("Play", "-- There are more tricks to take than cards dealed.");
                // This applies only at levels below 3, when player 0 has not played and still owes
                // tricks.
                if (!playerHasPlayed(playerList.get(0))
                    && wantsToTake(playerList, 0, middleNoTakingCard,
                    middleTakingCard)) {
                  Log.d("Play", "-- human has not played, I try to play my biggest no "
                      + "taking card to make trick harder to take.");
                  // je gene le joueur humain sans jouer de carte prenante
                  card = getMaxCardUnderValue(possibleCards, middleTakingCard);
                  if (card == null) {
                    Log.d("Play", "-- I could not play my biggest no taking card, "
                        + "I play my smallest card over.");
                    card = playMySmallestCard(possibleCards, false);
                  }
                } else {
                  Log.d("Play", "-- human has played.");
                  // With exactly one trick owed, the biggest card over is used, skipping the
                  // joker.
                  if ((player.bet - player.got) == 1) {
                    Log.d("Play", "-- I have just one more to take, "
                        + "I play my biggest card over.");
                    card = playMyBiggestCard(possibleCards, false);
                  } else {
                    Log.d("Play", "-- I have more than one to take, "
                        + "I play my smallest card over.");
                    // play our small card over to protect the biggest
                    card = playMySmallestCard(possibleCards, false);
                    // When the smallest card over still reaches middleTakingCard, null is returned
                    // so that the caller can fall back to another play.
                    if (CardTypeEnum.REGULAR.equals(card.cardType) && card.value >= middleTakingCard) {
                      Log.d("Play", "-- I have more than one to take, "
                          + "I play my smallest card over.");
                      card = null; // probably would take it so not
                    }
                  }
                }
              } else {
                Log.d("Play", "-- There are more tricks to take than cards dealed.");

                // At level 3 and above the first choice is the highest candidate still under
                // middleTakingCard.
                card = getMaxCardUnderValue(possibleCards, middleTakingCard);

                // si je n'ai pas reussi a ne pas prendre je demande au hasard
                if (card == null) {
                  // This is the smallest candidate with the joker skipped, so the check reads a
                  // regular value when one exists.
                  if (playMySmallestCard(possibleCards, false).value >= middleTakingCard) {

                    // chanceIPlayOver is 1 when a player seated after me still owes tricks and 4
                    // otherwise. Both values are passed to Utils with 5.
                    if (someoneWantsToTakeAfterMe(playerList, playingPlayerIndex, firstPlayingPlayerIndex)) {
                      // il va accrocher
                      chanceIPlayOver = 1;
                    } else {
                      chanceIPlayOver = 4;
                    }

                    if (Utils.INSTANCE.getBooleanFromPercent(chanceIPlayOver, 5)) {
                      Log.d("Play", "-- random tells me : I could not play my biggest no taking "
                          + "card, I play a taking card after all, chanceIPlayOver [" +
                          chanceIPlayOver + "].");
                      card = playMySmallestCard(possibleCards, false);
                    } else {
                      Log.d("Play", "-- random tells me : I could not play my biggest no "
                          + "taking card, I don't play over.");
                      card = null;
                    }
                  } else {
                    Log.d("Play", "-- I could not play my biggest no taking card, "
                        + "I play my smallest card over.");
                    card = playMySmallestCard(possibleCards, false);
                  }
                }
              }
            } else {
              // je veux prendre une carte et je dois pas aider d'autres
              Log.d("Play", "-- There are less tricks to take than cards dealed.");

              // When totalBet is at or under the cards dealt, the biggest card over is played,
              // skipping a top joker.
              card = playMyBiggestCard(possibleCards, false);
              Log.d("Play", "-- I play my biggest [" + (card == null ? "null" : card.value) + "] to take.");

            }
          }
        }
      }
    }

    if (card != null) {
      Log.d("Play", "-- I did play a card [" + (card == null ? "null" : card.value) +
          "] over a card [" + playedCard + "]");
    }

    return card;
  }

  /**
   * Retourne la carte la plus grande de la liste de jeu playerList
   *
   * @param playerList
   * @return la carte la plus grande du round
   */
  private Card getMaxCardPlayed(List<Player> playerList) {
    Card maxCard = null;
    // Only a strictly greater value replaces the current maximum, so on equal values the first
    // player in list order wins. The result is null when no one has played. Every played card must
    // carry a value.
    int maxCardValue = -1;

    for (Player p : playerList) {
      if (p.playedCard != null && p.playedCard.value > maxCardValue) {
        maxCardValue = p.playedCard.value;
        maxCard = p.playedCard;
      }
    }

    Log.d("Play", "Max Card played [" + (maxCard == null ? "null" : maxCard.value) + "]");

    return maxCard;
  }

  /**
   * Determine whether or not a player wants to take
   *
   * @param playerList
   * @param middleNoTakingCard card value which is less than most of the cards but more than half of
   *                           the cards
   * @return true if he wants to take, false otherwise
   */
  private boolean wantsToTake(List<Player> playerList, int index, int middleTakingCard,
      int middleNoTakingCard) {
    boolean stillHasToTake = false;
    boolean hasNotPlayedAMiddleNoTakingCard = true;

    Player player = playerList.get(index);

    // Only strictly fewer tricks than the bet counts as still owing.
    if (player.got < player.bet) {
      stillHasToTake = true;
    }

    // A player who has not played yet is judged only on the tricks still owed. A played card is
    // compared with the fourth argument, and every call in this class passes middleTakingCard in
    // that slot.
    if (player.playedCard != null && player.playedCard.value != null) {
      hasNotPlayedAMiddleNoTakingCard = hasPlayedOver(player.playedCard.value, middleNoTakingCard);
    }

    // il lui reste des plis a faire et, s'il a deja joue, sa carte n'est pas en dessous du middleNoTakingCard

    boolean result = (stillHasToTake && hasNotPlayedAMiddleNoTakingCard);

    Log.d("Play", "stillHasToTake [" + stillHasToTake + "], " +
        "hasNotPlayedAMiddleNoTakingCard ["
        + (player.playedCard != null && player.playedCard.value != null ? hasNotPlayedAMiddleNoTakingCard
        : "N/A") +
        "] \n result [" + result + "].");

    return result;
  }

  /**
   * Retourne l'index du gagnant si une carte est jouée. -1 par défaut
   *
   * @param playerList
   * @return
   */
  private int getTakingPlayerIndex(List<Player> playerList) {
    // This returns the first player in list order whose card value equals the maximum, or -1 when
    // no one has played.
    int index = -1;
    Card maxCardPlayed = getMaxCardPlayed(playerList);
    if (maxCardPlayed != null) {
      // find player index
      for (int i = 0; i < playerList.size(); i++) {

        Card playedCard = playerList.get(i).playedCard;
        if (playedCard != null && maxCardPlayed.value == playedCard.value) {
          index = i;
          break;
        }
      }
    }

    return index;
  }

  /**
   * Retourne si une IA (joueurs a partir de l'index 1) a joué une carte égale ou supérieure
   * à la carte middleTakingCard
   *
   * @param playerList
   * @param middleTakingCard
   * @return
   */
  private boolean iaHasPlayedAMiddleTakingCard(List<Player> playerList, int middleTakingCard) {
    boolean result = false;
    // Player 0 is excluded. This is a sticky OR, and the comparison is inclusive.
    for (int i = 1; i < playerList.size(); i++) {
      if (playerList.get(i).playedCard != null) {
        if (result || hasPlayedOver(playerList.get(i).playedCard.value, middleTakingCard)) {
          result = true;
        } else {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Returns true if someone has played a card over middleTakingCard (number cutting the deck in
   * two)
   *
   * @param playerList
   * @param middleTakingCard
   * @return
   */
  private boolean someoneHasPlayedAMiddleTakingCard(List<Player> playerList,
      int middleTakingCard) {
    boolean result = false;
    // Same as above but including player 0. This is a sticky OR, and the comparison is inclusive.
    for (int i = 0; i < playerList.size(); i++) {
      if (playerList.get(i).playedCard != null) {
        if (result || hasPlayedOver(playerList.get(i).playedCard.value, middleTakingCard)) {
          result = true;
        } else {
          result = false;
        }
      }
    }
    return result;
  }

  /**
   * Retourne vrai si le player a déjà joué une carte
   *
   * @param player
   * @return
   */
  private boolean playerHasPlayed(Player player) {
    return (player.playedCard != null);
  }

  /**
   * Returns a boolean saying whether or not a card has played over a reference card.
   *
   * @param cardValue
   * @param refCard
   * @return true if cardValue is superior or equals to refCard
   */
  private boolean hasPlayedOver(int cardValue, int refCard) {
    boolean result = false;
    // The comparison is inclusive: equal values count as over.
    if (cardValue >= refCard) {
      result = true;
    }

    return result;
  }

  /**
   * Returns the card value from which a card is considered taking, given the number of cards
   * dealt
   *
   * @param nbCardsDealed
   * @return taking card value
   */
  private int getTakingCard(int nbCardsDealed) {
    int maxCardValue = 22;
    // For example, 5 cards dealt give 17, and 1 card dealt gives 21.
    return (maxCardValue - nbCardsDealed);
  }

  /**
   * The card value under which a card is considered a no taking card: the deck size minus the
   * middle taking card.
   *
   * @param nbPlayers
   * @param deck
   * @return middle card value should not take card
   */
  private int getMiddleNoTakingCard(int nbPlayers, Deck deck) {
    int middleTakingCard = getMiddleTakingCard(nbPlayers, deck);
    // This mirrors the taking threshold from the bottom of the deck. With a deck of 22 and a
    // middleTakingCard of 16, it gives 22 - 16 = 6.
    return (deck.deck.size() - middleTakingCard + 0);
  }

  /**
   * The card value from which a card is considered a taking card: the maximum card value minus
   * the average number of cards per player.
   *
   * @param nbPlayers
   * @param deck
   * @return middle taking card value
   */
  private int getMiddleTakingCard(int nbPlayers, Deck deck) {
    int nbCards = deck.deck.size();

    int maxCardValue = 22;
    int result;

    // The taking threshold is 22 minus the average hand size, with Math.round rounding halves up.
    // For example, a 22-card deck and 4 players give 22 - round(5.5) = 22 - 6 = 16. nbPlayers must
    // be positive, since the division is done in float.
    result = maxCardValue - Math.round((float) nbCards / nbPlayers);

    return result;
  }

  /**
   * Retourne le nombre de tours qu'un joueur peut espérer remporter par rapport à son jeu de cartes
   *
   * @param cards
   * @param playersNb
   * @return
   */
  private int getNbCardsForLowRounds(List<Card> cards, int playersNb) {
    int result = 0;
    // There is one threshold per card in the hand.
    int[] lowCardValuesForEachRound = new int[cards.size()];
    int i;

    for (i = 0; i < cards.size(); i++) {
      lowCardValuesForEachRound[i] = (i + 1) * playersNb - 2;
      // 1 round 3 player => (0 + 1) * 3 - 2 = 1
      // 2 round 3 player => (1 + 1) * 3 - 2 = 4
      // 3 round 3 player => (2 + 1) * 3 - 2 = 7
    }

    for (i = 0; i < cards.size(); i++) {
      // The result is the longest run of rounds, starting from the first, in which round k has at
      // least k cards at or under its threshold. The joker always counts as low here. For example,
      // with 4 players the thresholds are 2, 6 and 10, so a hand of 1, 5 and 12 gives 2, and an
      // empty hand gives 0.
      if (getNbCardsUnderCardValue(cards, lowCardValuesForEachRound[i], true) >= (i + 1)) {
        result = (i + 1);
      } else {
        break;
      }
    }

    Log.i("Bet", "with these cards : "
        + "\ncards : [" + cards + "]"
        + "\n" + "and with nb players [" + playersNb + "]\n"
        + "the player has : [" + result + "] cards for low rounds \n]."
    );

    return result;
  }

}
