package action

/** The guide overlay whose perform() shows its pages once the fragment is drawn (PreDrawTask runs it). */
typealias PendingAction = guide.predraw.PendingAction
